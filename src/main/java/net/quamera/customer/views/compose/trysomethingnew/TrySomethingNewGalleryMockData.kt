/*
 * Supplies fixed gallery data. It holds one GalleryBusinesses with three mock businesses, a label,
 * a type string and a promoted label. Both properties are getters, so each read builds new objects
 * through MockedBusinessHelper.
 */
package net.quamera.customer.views.compose.trysomethingnew

import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper

object TrySomethingNewGalleryMockData {
    /**
     * Each access creates a new GalleryBusinesses instance.
     */
    val mockGalleryBusinesses
        get() =
            GalleryBusinesses(
                businesses = mockBusinesses,
                label = "Handpicked for you",
                type = "try_something_new",
                promotedLabels = PromotedLabels(promotedLabel = "Promoted"),
            )

    /**
     * The ids are 0, 1 and 10, which are not consecutive. Only the first business sets bookmarked
     * to true. The other two use the helper's defaults.
     */
    private val mockBusinesses: List<Business>
        get() =
            listOf(
                MockedBusinessHelper.getBusinessDetails(
                    id = 0,
                    name = "Luxe Hair Studio",
                    bookmarked = true,
                ),
                MockedBusinessHelper.getBusinessDetails(
                    id = 1,
                    name = "Polished Nail Bar",
                ),
                MockedBusinessHelper.getBusinessDetails(
                    id = 10,
                    name = "Serenity Spa",
                ),
            )
}
