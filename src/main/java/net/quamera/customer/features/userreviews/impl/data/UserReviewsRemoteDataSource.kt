/*
 * Thin wrapper that forwards the paging arguments to the Retrofit service and returns its response
 * DTO unchanged.
 */
package net.quamera.customer.features.userreviews.impl.data

import javax.inject.Inject

import net.quamera.customer.features.userreviews.impl.data.model.UserReviewsResponseDto

class UserReviewsRemoteDataSource @Inject constructor(
    private val userReviewsService: UserReviewsService
) {
    suspend fun getReviews(page: Int, perPage: Int): UserReviewsResponseDto =
        userReviewsService.getReviews(page = page, perPage = perPage)
}
