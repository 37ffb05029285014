/*
 * Gson maps a business reviews JSON response onto this class. Kotlin adds a no-argument
 * constructor because every parameter has a default, so any absent key leaves its field null.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Carries the review list alongside aggregate figures: total count, stars, average-style rank,
 * per-rank breakdown and a separate filtered count.
 */
data class BusinessReviewsResponseDto(
	@SerializedName("reviews")
	val reviews: List<BusinessReviewDto>? = null,

	@SerializedName("reviews_count")
	val reviewsCount: Int? = null,

	@SerializedName("reviews_stars")
	val reviewsStars: Int? = null,

	@SerializedName("reviews_rank")
	val reviewsRank: Float? = null,

	@SerializedName("num_reviews_per_rank")
	val reviewNumPerRank: ReviewNumPerRankDto? = null,

	@SerializedName("filtered_reviews_count")
	val filteredReviewsCount: Int? = null,
)
