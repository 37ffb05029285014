package net.quamera.customer.features.userreviews.impl.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

private class UserReviewsContentPreviewProvider : PreviewParameterProvider<UserReviewsState> {
    /**
     * Covers loading, loaded with no reviews, awaiting only, submitted only, and both lists
     * together.
     */
    override val values: Sequence<UserReviewsState> = sequenceOf(
        UserReviewsState(
            isLoading = true,
        ),
        UserReviewsState(
            isLoading = false,
        ),
        UserReviewsState(
            awaitingPagination = UserReviewsPreviewData.awaitingReviews,
            isLoading = false,
        ),
        UserReviewsState(
            submittedPagination = UserReviewsPreviewData.submittedReviews,
            isLoading = false,
        ),
        UserReviewsState(
            awaitingPagination = UserReviewsPreviewData.awaitingReviews,
            submittedPagination = UserReviewsPreviewData.submittedReviews,
            isLoading = false,
        ),
    )
}
