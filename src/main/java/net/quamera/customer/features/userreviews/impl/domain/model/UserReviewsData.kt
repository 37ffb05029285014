/*
 * Holds one loaded page of entries plus the reviewsWithAwaitingCount total.
 */
package net.quamera.customer.features.userreviews.impl.domain.model

data class UserReviewsData(
    val reviews: List<UserReview>,
    val reviewsWithAwaitingCount: Int,
)
