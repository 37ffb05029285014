/*
 * Collects the user-reviews screen's events in one sealed type, so a when over them needs no else
 * branch.
 */
package net.quamera.customer.features.userreviews.impl.ui

import net.quamera.customer.features.reviews.api.navigation.ReviewFormExitDataObject

sealed interface UserReviewsIntent {
    data object ScreenOpen : UserReviewsIntent
    data object ScrollEndReached : UserReviewsIntent
    data object BackClick : UserReviewsIntent
    data object BookNowClick : UserReviewsIntent
    data class BusinessClick(val businessId: Int) : UserReviewsIntent
    data class AddReviewClick(val key: String) : UserReviewsIntent
    data class EditReviewClick(val key: String) : UserReviewsIntent
    /**
     * Carries the exit data handed back when the review form closes.
     */
    data class HandleReviewFormResult(val exitData: ReviewFormExitDataObject) : UserReviewsIntent
}
