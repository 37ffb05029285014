/*
 * Defines the closed set of one-off outcomes the business reviews UI can emit: navigations, most
 * carrying entry data, and a toast. Because the interface is sealed, a when expression over it
 * needs no else branch but must cover each variant.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsFiltersEntryDataObject
import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsSortingEntryDataObject
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.shared.ui.components.toast.ToastParams

sealed interface BusinessReviewsSideEffect {
    data class NavigateToPhotoViewer(
        val entryData: PhotoViewerEntryDataObject,
    ) : BusinessReviewsSideEffect

    data class NavigateToReviewForm(
        val entryData: ReviewFormEntryDataObject,
    ) : BusinessReviewsSideEffect

    data class NavigateToReviewsSorting(
        val entryData: ReviewsSortingEntryDataObject,
    ) : BusinessReviewsSideEffect

    data class NavigateToReviewsFilters(
        val entryData: ReviewsFiltersEntryDataObject,
    ) : BusinessReviewsSideEffect

    /**
     * Passes only the review id, unlike the four navigations above that take an entry data object.
     */
    data class NavigateToReviewReport(
        val reviewId: Int,
    ) : BusinessReviewsSideEffect

    /**
     * Carries no data, so one shared instance serves every emission.
     */
    data object NavigateToHowReviewsWork : BusinessReviewsSideEffect

    data object NavigateToConfirmedClientInfo : BusinessReviewsSideEffect

    data class ShowToast(
        val params: ToastParams,
    ) : BusinessReviewsSideEffect
}
