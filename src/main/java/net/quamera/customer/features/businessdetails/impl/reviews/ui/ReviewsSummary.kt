/*
 * Groups a business's review totals: a rank text, star and review counts, and the per-rank
 * breakdown.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.customer.features.reviews.api.domain.model.ReviewNumPerRank

data class ReviewsSummary(
    val rank: String,
    val starsCount: Int,
    val allReviewsCount: Int,
    val reviewNumPerRank: ReviewNumPerRank
)
