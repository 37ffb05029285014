/*
 * Carries a review id, a photo position and the photos' URL list.
 */
package net.quamera.customer.mvvm.base.data

data class BusinessReviewPhotosSwipeEventParams(
    val reviewId: Int,
    val photoPosition: Int,
    val photosUrls: List<String>,
)
