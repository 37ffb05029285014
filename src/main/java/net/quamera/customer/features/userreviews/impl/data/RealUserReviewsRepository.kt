/*
 * Implements the reviews repository by fetching one page remotely and mapping it to the domain
 * model, without caching.
 */
package net.quamera.customer.features.userreviews.impl.data

import javax.inject.Inject

import net.quamera.customer.features.userreviews.impl.data.model.toDomain
import net.quamera.customer.features.userreviews.impl.domain.UserReviewsRepository
import net.quamera.customer.features.userreviews.impl.domain.model.UserReviewsData

class RealUserReviewsRepository @Inject constructor(
    private val remoteDataSource: UserReviewsRemoteDataSource
) : UserReviewsRepository {

    override suspend fun getReviews(page: Int, perPage: Int): UserReviewsData {
        // Network and parsing errors are not caught here and propagate to the caller.
        val response = remoteDataSource.getReviews(page = page, perPage = perPage)
        return response.toDomain()
    }
}
