/*
 * Folds each reviews-screen result into a new state through copy, keeping every field the result
 * does not name. Reviews and photos page independently: a load-started result raises the loading
 * flag and turns off further paging, and the matching loaded or failed result clears the flag.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.shared.lifecycle.redux.Reducer

/**
 * Holds no state of its own, so the output depends only on the two arguments.
 */
internal object BusinessReviewsReducer : Reducer<BusinessReviewsState, BusinessReviewsResult> {
    override fun reduce(state: BusinessReviewsState, result: BusinessReviewsResult): BusinessReviewsState {
        // This when is an expression with no else, so every result subtype needs a branch here. A
        // logged user, filter or sorting change resets reviewsPage to InitialPage but keeps the
        // current reviews; a page-loaded result then replaces reviews outright instead of
        // appending. A failed load only clears the loading flag, so canLoadNextReviews stays false
        // and reviewsPage keeps the attempted page.
        return when (result) {
            is BusinessReviewsResult.CustomerInfoUpdated -> state.copy(
                lastAppointment = result.lastAppointment,
            )

            is BusinessReviewsResult.BusinessDetailsUpdated -> state.copy(
                reviewBusiness = result.reviewBusiness,
                staffers = result.staffers,
                isBListing = result.isBListing,
            )

            is BusinessReviewsResult.LoggedUserIdUpdated -> state.copy(
                loggedUserId = result.loggedUserId,
                reviewsPage = InitialPage,
            )

            is BusinessReviewsResult.ReviewsLoadStarted -> state.copy(
                isReviewsLoading = true,
                reviewsPage = result.page,
                canLoadNextReviews = false,
            )

            is BusinessReviewsResult.ReviewsPageLoaded -> state.copy(
                isReviewsLoading = false,
                reviews = result.reviews,
                reviewsSummary = result.reviewsSummary,
                filteredReviewsCount = result.filteredReviewsCount,
                reviewsPage = result.reviewsPage,
                canLoadNextReviews = result.canLoadNextReviews,
            )

            is BusinessReviewsResult.ReviewsLoadFailed -> state.copy(
                isReviewsLoading = false,
            )

            is BusinessReviewsResult.FiltersApplied -> state.copy(
                filters = result.filters,
                reviewsPage = InitialPage,
            )

            is BusinessReviewsResult.SortingApplied -> state.copy(
                sorting = result.sorting,
                reviewsPage = InitialPage,
            )

            is BusinessReviewsResult.PhotosLoadStarted -> state.copy(
                isPhotosLoading = true,
                photosPage = result.page,
                canLoadNextPhotos = false,
            )

            is BusinessReviewsResult.PhotosPageLoaded -> state.copy(
                isPhotosLoading = false,
                clientPhotos = result.clientPhotos,
                clientPhotoItems = result.clientPhotoItems,
                photosCount = result.photosCount,
                photosPage = result.photosPage,
                canLoadNextPhotos = result.canLoadNextPhotos,
            )

            is BusinessReviewsResult.PhotosLoadFailed -> state.copy(
                isPhotosLoading = false,
            )
        }
    }
}
