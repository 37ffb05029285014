/*
 * Review totals and one page of reviews; every field defaults to zero or empty, so
 * BusinessReviewsData() is a ready empty result.
 */
package net.quamera.customer.features.reviews.api.domain.model

data class BusinessReviewsData(
    val reviewsCount: Int = 0,
    val reviewsStars: Int = 0,
    val reviewsRank: Float = 0f,
    val reviewNumPerRank: ReviewNumPerRank = ReviewNumPerRank(),
    val filteredReviewsCount: Int = 0,
    val reviews: List<Review> = emptyList(),
)
