/*
 * Supplies Compose previews with five user reviews screen states: initial loading, not loading
 * with default lists, only awaiting reviews, only submitted reviews, and both lists together.
 */
package net.quamera.customer.features.userreviews.impl.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class UserReviewsContentPreviewProvider : PreviewParameterProvider<UserReviewsState> {
    /**
     * Each entry renders as its own preview, and every list comes from the shared
     * UserReviewsPreviewData.
     */
    override val values: Sequence<UserReviewsState> = sequenceOf(
        UserReviewsState(
            isInitialLoading = true,
        ),
        UserReviewsState(
            isInitialLoading = false,
        ),
        UserReviewsState(
            awaitingReviews = UserReviewsPreviewData.awaitingReviews,
            isInitialLoading = false,
        ),
        UserReviewsState(
            submittedReviews = UserReviewsPreviewData.submittedReviews,
            isInitialLoading = false,
        ),
        UserReviewsState(
            awaitingReviews = UserReviewsPreviewData.awaitingReviews,
            submittedReviews = UserReviewsPreviewData.submittedReviews,
            isInitialLoading = false,
        ),
    )
}
