/*
 * Maps a large gallery item to its onDisplayedKey string.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.explore.LargeGalleryParams

internal object ExploreMainContentLargeGalleryKey : (LargeGalleryParams) -> String {
    override fun invoke(it: LargeGalleryParams) = it.onDisplayedKey
}
