/*
 * Forwards the displayed id to the large gallery item's own onDisplayed callback.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.explore.LargeGalleryParams

internal object ExploreMainContentLargeGalleryDisplayed : (LargeGalleryParams, String) -> Unit {
    override fun invoke(item: LargeGalleryParams, id: String) { item.onDisplayed(id) }
}
