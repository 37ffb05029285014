/*
 * Pairs the image at the given index with whether book-button data exists, returning null early
 * for an out-of-range index, e.g. index 3 of three images.
 */
package net.quamera.customer.mvvm.photoswipe

import net.quamera.customer.lib.data.cust.RemoteImage

internal suspend fun currentImageForAnalytics(
    images: List<RemoteImage>,
    imageKeyInSourceFlow: Int,
    bookButtonData: BusinessPhotosSwipeViewModel.BookButtonData?,
): Pair<RemoteImage, Boolean>? {
    return (images.getOrNull(imageKeyInSourceFlow)
        ?: return null) to (bookButtonData != null)
}
