/*
 * Turns the view model's scroll-to-bottom events into animated scrolls to the list's last item,
 * for as long as the calling coroutine runs.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

import net.quamera.customer.mvvm.payments.BaseTransactionViewModel

suspend fun collectScrollToBottomEvents(viewModel: BaseTransactionViewModel<*>, state: LazyListState) {
    val scrollToBottomEvents = viewModel.scrollToBottomEvent.receiveAsFlow()

    // collectLatest cancels an unfinished scroll when a newer event arrives, so only the latest
    // request completes.
    scrollToBottomEvents.collectLatest {
        scrollToLastItem(state)
    }
}
