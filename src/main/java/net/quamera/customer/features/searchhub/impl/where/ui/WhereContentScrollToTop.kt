package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list back to the top when there are hints to show.
 */
internal suspend fun scrollToTopIfHints(
    state: WhereState,
    listState: LazyListState,
) {
    // With no hints, the current scroll position is kept.
    if (state.hints.isNotEmpty()) {
        listState.scrollToItem(0)
    }
}
