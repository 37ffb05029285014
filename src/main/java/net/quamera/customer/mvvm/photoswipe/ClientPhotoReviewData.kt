/*
 * Returns the review attached to the image at the given index, or null when the index is out of
 * range or the image is not a ClientPhoto.
 */
package net.quamera.customer.mvvm.photoswipe

import net.quamera.customer.lib.data.cust.RemoteImage
import net.quamera.customer.lib.data.cust.review.ClientPhoto
import net.quamera.customer.lib.data.cust.review.ReviewSimplified

internal suspend fun clientPhotoReviewData(
    images: List<RemoteImage>,
    imageKeyInSourceFlow: Int
): ReviewSimplified? {
    return (images.getOrNull(imageKeyInSourceFlow) as? ClientPhoto)?.reviewData
}
