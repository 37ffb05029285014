/*
 * Passes a scroll-end intent downstream only when the current state shows no initial load, no
 * load-more in progress, and more pages remaining.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** [filter] inner [FlowCollector]. */
class NextPagesFilterCollector(
    private val collector: FlowCollector<UserReviewsIntent.ScrollEndReached>,
    private val state: StateFlow<UserReviewsState>,
) : FlowCollector<UserReviewsIntent.ScrollEndReached> {
    override suspend fun emit(value: UserReviewsIntent.ScrollEndReached) {
        // The check uses the snapshot at emit time. Rejected intents are dropped, not queued.
        val current = state.value
        val canLoadMore =
            current.isInitialLoading.not() && current.isLoadingMore.not() && current.hasMore
        if (canLoadMore) {
            collector.emit(value)
        }
    }
}
