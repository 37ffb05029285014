/*
 * Reports a displayed gallery event with every business id in the gallery and the primary
 * categories of those that have one.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryEventAction
import net.quamera.customer.lib.data.cust.GalleryBusinesses

internal class GalleryDisplayedAction(
    private val model: MyQuameraViewModel,
    private val gallery: GalleryBusinesses
) : () -> Unit {

    override fun invoke() {
        // A null business list reports two empty lists, and categories can be shorter than
        // businesses.
        model.reportTrySomethingNewGalleryAction(
            action = BusinessGalleryEventAction.DISPLAYED,
            businesses = gallery.businesses.orEmpty().map { it.id },
            categories = gallery.businesses.orEmpty().mapNotNull { it.primaryCategory }
        )
    }
}
