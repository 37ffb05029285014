/*
 * Animates a lazy list to its last item.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToLastItem(state: LazyListState) {
    val lastIndex = state.layoutInfo.totalItemsCount - 1
    // With zero items lastIndex is -1, so nothing scrolls.
    if (lastIndex < 0) return
    state.animateScrollToItem(lastIndex)
}
