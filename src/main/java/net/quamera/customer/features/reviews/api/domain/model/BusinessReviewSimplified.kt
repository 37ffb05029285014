/*
 * A compact review record with rank, text, author, services and staff, as attached to a
 * ClientPhoto.
 */
package net.quamera.customer.features.reviews.api.domain.model

data class BusinessReviewSimplified(
    val id: Int,
    val rank: Int,
    val review: String,
    val created: String?,
    val verified: Boolean,
    val user: ReviewUser?,
    val services: List<ReviewService>,
    val staff: List<ReviewStaff>,
)
