package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class NextPagesPageCollector(
    private val downstream: FlowCollector<Int>,
    private val state: StateFlow<UserReviewsState>,
) : FlowCollector<UserReviewsIntent.ScrollEndReached> {
    // Each scroll-end request asks for the page after the current one.
    override suspend fun emit(value: UserReviewsIntent.ScrollEndReached) {
        // Reads state at each event: with currentPage 2, every scroll end emits 3 until state
        // advances.
        downstream.emit(state.value.currentPage + 1)
    }
}
