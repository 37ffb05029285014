/*
 * Click callback for one business in a gallery: it reports a clicked gallery event for that
 * business, then opens its details screen with the gallery type as booking source.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryEventAction
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

internal class GalleryClickAction(
    private val model: MyQuameraViewModel,
    private val gallery: GalleryBusinesses
) : (Int, Int?) -> Unit {

    override fun invoke(businessId: Int, primaryCategory: Int?) {
        // Analytics runs before navigation, even when the gallery type is null; a null primary
        // category gives an empty category list.
        model.reportTrySomethingNewGalleryAction(
            action = BusinessGalleryEventAction.CLICKED,
            businesses = listOf(businessId),
            categories = listOfNotNull(primaryCategory)
        )
        // A null gallery type opens nothing, since the booking source needs a type.
        gallery.type?.let { galleryType ->
            val entryDataObject = BusinessDetailsViewModel.EntryDataObject(
                businessId = businessId,
                bookingSource = AnalyticsConstants.BookingSource.Gallery(galleryType)
            )
            model.navigateTo(entryDataObject)
        }
    }
}
