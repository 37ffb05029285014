package net.quamera.customer.features.reviews.impl.data

import javax.inject.Inject
import net.quamera.customer.features.reviews.api.domain.BusinessReviewsRepository
import net.quamera.customer.features.reviews.api.domain.model.BusinessReviewsData
import net.quamera.customer.features.reviews.api.domain.model.ClientPhotosData
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.customer.features.reviews.impl.data.model.toDomain
import net.quamera.customer.features.reviews.impl.data.model.toDto

internal class RealBusinessReviewsRepository @Inject constructor(
    private val remoteDataSource: BusinessReviewsRemoteDataSource,
) : BusinessReviewsRepository {

    override suspend fun getReviews(
        businessId: Int,
        page: Int,
        perPage: Int,
        filters: ReviewsFilters,
        sorting: ReviewsSorting,
    ): BusinessReviewsData {
        // An empty staffer set gives null, so no staffer_id is sent. For example, {7, 3} gives
        // "3,7".
        val stafferIdsFilter = getStaffersAsRequestStringParam(filters.staffers)
        // Ranks equal to ReviewsFilters.defaultRanks give null and are not sent. Any other set,
        // such as {5, 4}, gives "4,5".
        val ranksFilter = getRanksAsStringParam(filters.ranks)
        val ordering = sorting.toDto()
        return remoteDataSource.getReviews(
            businessId = businessId,
            page = page, perPage = perPage,
            stafferIdsFilter = stafferIdsFilter,
            ranksFilter = ranksFilter,
            ordering = ordering,
        ).toDomain()
    }

    private fun getStaffersAsRequestStringParam(staffers: Set<Int>): String? =
        if (staffers.isNotEmpty()) {
            // Sorting makes the parameter the same regardless of the set's iteration order.
            staffers.sorted().joinToString(PARAM_SEPARATOR)
        } else {
            null
        }

    private fun getRanksAsStringParam(ranks: Set<Int>): String? =
        if (ranks != ReviewsFilters.defaultRanks) {
            ranks.sorted().joinToString(PARAM_SEPARATOR)
        } else {
            null
        }

    override suspend fun getClientPhotos(
        businessId: Int,
        page: Int,
        perPage: Int,
    ): ClientPhotosData = remoteDataSource.getClientPhotos(
        businessId = businessId,
        page = page,
        perPage = perPage,
    ).toDomain()

    private companion object {
        const val PARAM_SEPARATOR = ","
    }
}
