/*
 * Results of loading the user's reviews page by page: a loaded page carrying both review lists and
 * the total count, a failed page, or the start of a first or next page load.
 */
package net.quamera.customer.features.userreviews.impl.ui

import net.quamera.customer.features.userreviews.impl.domain.model.UserReview

internal sealed interface UserReviewsResult {

    data class PageLoaded(
        val page: Int,
        val awaitingReviews: List<UserReview.Awaiting>,
        val submittedReviews: List<UserReview.Submitted>,
        val totalCount: Int
    ) : UserReviewsResult

    data object PageFailed : UserReviewsResult

    data object InitialLoadStarted : UserReviewsResult

    data object NextPageLoadStarted : UserReviewsResult
}
