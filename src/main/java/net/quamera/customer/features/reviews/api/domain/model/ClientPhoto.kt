/*
 * One client photo, with a nullable url and an optional linked review.
 */
package net.quamera.customer.features.reviews.api.domain.model

data class ClientPhoto(
    val id: Int,
    val url: String?,
    val reviewData: BusinessReviewSimplified?,
)
