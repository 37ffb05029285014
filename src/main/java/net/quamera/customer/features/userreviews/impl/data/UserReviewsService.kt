/*
 * Fetches one page of the user's reviews.
 */
package net.quamera.customer.features.userreviews.impl.data

import net.quamera.customer.features.userreviews.impl.data.model.UserReviewsResponseDto

import retrofit2.http.GET
import retrofit2.http.Query

interface UserReviewsService {

    /**
     * Retrofit appends both paging queries after the fixed with_awaiting=1 parameter already in
     * the path.
     */
    @GET("me/reviews/?with_awaiting=1")
    suspend fun getReviews(
        @Query("reviews_page") page: Int,
        @Query("reviews_per_page") perPage: Int,
    ): UserReviewsResponseDto
}
