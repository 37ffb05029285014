/*
 * Models the outcomes the business reviews screen can produce as one closed set of cases, each
 * carrying only the data for a single change: business details, customer and logged-user info,
 * reviews and photos pages with start, success and failure cases keyed by page number, and applied
 * filters or sorting. Because the interface is sealed, a `when` over it must handle every case.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.collections.immutable.ImmutableList
import net.quamera.customer.features.businessdetails.api.model.Staff
import net.quamera.customer.features.businessdetails.impl.domain.model.LastAppointment
import net.quamera.customer.features.reviews.api.domain.model.ClientPhoto
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting

internal sealed interface BusinessReviewsResult {
    data class BusinessDetailsUpdated(
        val staffers: List<Staff>,
        val isBListing: Boolean,
        val reviewBusiness: ReviewBusiness
    ) : BusinessReviewsResult

    /**
     * The reviews list carries the items for page reviewsPage, while filteredReviewsCount is a
     * separate count, and canLoadNextReviews tells whether another page may be requested.
     */
    data class ReviewsPageLoaded(
        val reviews: List<Review>,
        val reviewsSummary: ReviewsSummary?,
        val filteredReviewsCount: Int,
        val reviewsPage: Int,
        val canLoadNextReviews: Boolean,
    ) : BusinessReviewsResult

    data class ReviewsLoadFailed(val page: Int) : BusinessReviewsResult

    data class ReviewsLoadStarted(val page: Int) : BusinessReviewsResult

    data class CustomerInfoUpdated(val lastAppointment: LastAppointment?) : BusinessReviewsResult

    data class LoggedUserIdUpdated(val loggedUserId: Int?) : BusinessReviewsResult

    /**
     * clientPhotos defaults to an empty list, so a caller can supply only the prepared
     * clientPhotoItems and photosCount.
     */
    data class PhotosPageLoaded(
        val clientPhotoItems: ImmutableList<ClientPhotoItemParams>,
        val photosCount: Int,
        val clientPhotos: List<ClientPhoto> = emptyList(),
        val photosPage: Int,
        val canLoadNextPhotos: Boolean,
    ) : BusinessReviewsResult

    data class PhotosLoadFailed(val page: Int) : BusinessReviewsResult

    data class PhotosLoadStarted(val page: Int) : BusinessReviewsResult

    data class FiltersApplied(val filters: ReviewsFilters) : BusinessReviewsResult

    data class SortingApplied(val sorting: ReviewsSorting) : BusinessReviewsResult
}
