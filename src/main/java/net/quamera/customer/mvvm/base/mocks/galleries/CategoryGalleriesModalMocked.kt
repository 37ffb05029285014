/*
 * Builds two category galleries, labelled from the list in order, each holding two business
 * details from MockedBusinessHelper and the same promoted label and hint.
 */
package net.quamera.customer.mvvm.base.mocks.galleries

import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper

object CategoryGalleriesModalMocked {

    fun getCategoryGalleries(): List<GalleryBusinesses> {
        // map keeps the label order, so "Recommended" is the first gallery.
        return listOf("Recommended", "Special offers").map {
            GalleryBusinesses(
                listOf(
                    MockedBusinessHelper.getBusinessDetails(),
                    MockedBusinessHelper.getBusinessDetails(),
                ),
                label = it,
                promotedLabels = PromotedLabels(
                    promotedLabel = "Promoted",
                    promotedHint = "Promoted hint",
                ),
            )
        }
    }

}
