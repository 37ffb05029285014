/*
 * No-argument callback passing the gallery's promoted labels, as they stand, to the view model's
 * promoted-label handler.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.cust.GalleryBusinesses

internal class PromotedLabelClickAction(
    private val model: MyQuameraViewModel,
    private val gallery: GalleryBusinesses
) : () -> Unit {

    override fun invoke() {
        model.onPromotedLabelClicked(promotedLabels = gallery.promotedLabels)
    }
}
