/*
 * Retrofit definition of the two reviews endpoints, each taking the business id as a path segment.
 * Calls suspend and return the parsed DTOs; HTTP or parsing failures surface as exceptions to the
 * caller.
 */
package net.quamera.customer.features.reviews.impl.data

import net.quamera.customer.features.reviews.impl.data.model.BusinessReviewsResponseDto
import net.quamera.customer.features.reviews.impl.data.model.ClientPhotosResponseDto
import net.quamera.customer.features.reviews.impl.data.model.ReviewsSortingDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BusinessReviewsService {

    @GET("businesses/{id}/reviews/")
    suspend fun getReviews(
        @Path("id") businessId: Int,
        @Query("reviews_page") page: Int,
        @Query("reviews_per_page") perPage: Int,
        @Query("staffer_id") stafferIdsFilter: String?,
        @Query("rank") ranksFilter: String?,
        @Query("ordering") ordering: ReviewsSortingDto,
    ): BusinessReviewsResponseDto

    @GET("businesses/{id}/review_photos/")
    suspend fun getClientPhotos(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): ClientPhotosResponseDto
}
