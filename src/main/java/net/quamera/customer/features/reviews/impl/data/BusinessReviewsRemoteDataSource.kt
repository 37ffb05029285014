/*
 * Thin pass-through between the repository and the Retrofit service, forwarding each argument
 * unchanged and returning the raw DTOs. Turning filters into strings and mapping DTOs to domain
 * models happens in the repository, not here.
 */
package net.quamera.customer.features.reviews.impl.data

import javax.inject.Inject
import net.quamera.customer.features.reviews.impl.data.model.BusinessReviewsResponseDto
import net.quamera.customer.features.reviews.impl.data.model.ClientPhotosResponseDto
import net.quamera.customer.features.reviews.impl.data.model.ReviewsSortingDto

internal class BusinessReviewsRemoteDataSource @Inject constructor(
    private val businessReviewsService: BusinessReviewsService,
) {

    /**
     * A null stafferIdsFilter or ranksFilter is left out of the request by Retrofit, so the server
     * applies no filter of that kind.
     */
    suspend fun getReviews(
        businessId: Int,
        page: Int,
        perPage: Int,
        stafferIdsFilter: String?,
        ranksFilter: String?,
        ordering: ReviewsSortingDto,
    ): BusinessReviewsResponseDto {
        return businessReviewsService.getReviews(
            businessId = businessId,
            page = page,
            perPage = perPage,
            stafferIdsFilter = stafferIdsFilter,
            ranksFilter = ranksFilter,
            ordering = ordering,
        )
    }

    /**
     * Photos are paged separately from reviews. page and perPage here are not tied to the review
     * paging.
     */
    suspend fun getClientPhotos(
        businessId: Int,
        page: Int,
        perPage: Int,
    ): ClientPhotosResponseDto {
        return businessReviewsService.getClientPhotos(
            businessId = businessId,
            page = page,
            perPage = perPage,
        )
    }
}
