/*
 * Passes the id to the gallery item's onDisplayed callback, and does nothing when the params or
 * the callback is null.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.HorizontalGalleryParams

internal object ExploreMainContentGalleryDisplayed : (HorizontalGalleryParams, String) -> Unit {
    override fun invoke(item: HorizontalGalleryParams, id: String) { item.onDisplayedParams?.onDisplayed?.invoke(id) }
}
