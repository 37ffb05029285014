/*
 * Top-level response: a nullable review list and a count, both turned into UserReviewsData by the
 * mapper.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class UserReviewsResponseDto(
	@SerializedName("reviews") val reviews: List<UserReviewDto>? = null,
	@SerializedName("reviews_with_awaiting_count") val reviewsWithAwaitingCount: Int = 0
)
