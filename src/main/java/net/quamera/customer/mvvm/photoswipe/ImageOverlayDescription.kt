/*
 * Yields a description overlay only for a BusinessImage at the visible position whose description
 * is non-empty; other image types, out-of-range positions and empty text give null.
 */
package net.quamera.customer.mvvm.photoswipe

import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.cust.RemoteImage

internal suspend fun imageOverlayDescription(
    images: List<RemoteImage>,
    visiblePosition: Int
): BusinessPhotosSwipeViewModel.ImageOverlay.Description? {
    return (images.getOrNull(visiblePosition) as? BusinessImage)
        ?.description
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            BusinessPhotosSwipeViewModel.ImageOverlay.Description(it)
        }
}
