/*
 * One-off effects for the screen to act on: opening a business or the review form, going back,
 * requesting a soft restart, or showing an error toast.
 */
package net.quamera.customer.features.userreviews.impl.ui

import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.shared.ui.components.toast.ToastParams

internal sealed interface UserReviewsSideEffect {

    data class NavigateToBusinessDetails(val businessId: Int) : UserReviewsSideEffect

    data class NavigateToReviewForm(val entryData: ReviewFormEntryDataObject) : UserReviewsSideEffect

    data object NavigateBack : UserReviewsSideEffect

    data object RequestSoftRestart : UserReviewsSideEffect

    data class ShowError(val toastParams: ToastParams) : UserReviewsSideEffect
}
