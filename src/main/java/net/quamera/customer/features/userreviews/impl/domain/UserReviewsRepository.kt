/*
 * Suspending lookup that returns one page of reviews for the given page and perPage.
 */
package net.quamera.customer.features.userreviews.impl.domain

import net.quamera.customer.features.userreviews.impl.domain.model.UserReviewsData

interface UserReviewsRepository {
    suspend fun getReviews(page: Int, perPage: Int): UserReviewsData
}
