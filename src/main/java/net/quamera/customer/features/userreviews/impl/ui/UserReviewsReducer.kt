/*
 * Folds loading results into UserReviewsState: start results raise one loading flag, a loaded page
 * rebuilds or extends both review lists and recomputes paging, and a failure only lowers the
 * flags.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.collections.immutable.toPersistentList
import net.quamera.shared.lifecycle.redux.Reducer

internal object UserReviewsReducer : Reducer<UserReviewsState, UserReviewsResult> {

    override fun reduce(state: UserReviewsState, result: UserReviewsResult): UserReviewsState =
        when (result) {
            UserReviewsResult.InitialLoadStarted -> state.copy(isInitialLoading = true)
            // Only the flag changes, so lists already shown stay visible while a page loads.
            UserReviewsResult.NextPageLoadStarted -> state.copy(isLoadingMore = true)

            // The first page replaces the lists, later pages are appended. More pages are offered
            // only after a full page (20 items) while fewer than `totalCount` items are loaded.
            is UserReviewsResult.PageLoaded -> {
                val awaitingReviews = if (result.page == InitialPage) {
                    result.awaitingReviews.toPersistentList()
                } else {
                    // Appends without removing duplicates, so an item returned on two pages
                    // appears twice.
                    state.awaitingReviews.addAll(result.awaitingReviews)
                }
                val submittedReviews = if (result.page == InitialPage) {
                    result.submittedReviews.toPersistentList()
                } else {
                    state.submittedReviews.addAll(result.submittedReviews)
                }
                state.copy(
                    awaitingReviews = awaitingReviews,
                    submittedReviews = submittedReviews,
                    isInitialLoading = false,
                    isLoadingMore = false,
                    currentPage = result.page,
                    hasMore = (result.awaitingReviews.size + result.submittedReviews.size) == PageSize &&
                        (awaitingReviews.size + submittedReviews.size) <
                        result.totalCount,
                    totalCount = result.totalCount,
                )
            }

            // Loading flags are cleared; the already loaded lists stay untouched.
            UserReviewsResult.PageFailed -> state.copy(
                isInitialLoading = false,
                isLoadingMore = false,
            )
        }
}
