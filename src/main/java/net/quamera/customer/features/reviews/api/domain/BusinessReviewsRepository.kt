/*
 * Contract for loading a business's client photos and reviews one page at a time, with page and
 * perPage choosing the slice. Both calls suspend, and getReviews may return null where
 * getClientPhotos cannot.
 */
package net.quamera.customer.features.reviews.api.domain

import net.quamera.customer.features.reviews.api.domain.model.BusinessReviewsData
import net.quamera.customer.features.reviews.api.domain.model.ClientPhotosData
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting

interface BusinessReviewsRepository {
    suspend fun getClientPhotos(businessId: Int, page: Int, perPage: Int): ClientPhotosData
    suspend fun getReviews(
        businessId: Int,
        page: Int,
        perPage: Int,
        filters: ReviewsFilters,
        sorting: ReviewsSorting,
    ): BusinessReviewsData?
}
