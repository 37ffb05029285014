/*
 * Carries a list of detailed reviews together with aggregate rating statistics, each mapped by
 * Gson from its snake_case JSON key on top of the BaseResponse fields.
 */
package net.quamera.customer.lib.connection.response.cust.reviews

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewNumPerRank

/**
 * Every counter is read from its own key and defaults to zero, so reviewsCount,
 * reviewsWithAwaitingCount and filteredReviewsCount are never computed from reviews.size or from
 * each other.
 */
data class ReviewsResponse(
        @SerializedName("reviews")
        val reviews: List<ReviewDetailed>? = null,
        @SerializedName("reviews_count")
        val reviewsCount: Int = 0,
        @SerializedName("reviews_stars")
        val reviewsStars: Int = 0,
        @SerializedName("reviews_rank")
        val reviewsRank: Float = 0f,
        @SerializedName("reviews_with_awaiting_count")
        val reviewsWithAwaitingCount: Int = 0,
        @SerializedName("num_reviews_per_rank")
        val reviewNumPerRank: ReviewNumPerRank? = null,
    @SerializedName("filtered_reviews_count")
    val filteredReviewsCount: Int = 0
) : BaseResponse()
