package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

/**
 * Scrolls the list to the server row of every index sent by the view model (an index in its servers list,
 * whose rows follow the panel's [SERVER_ROWS_START] rows); a newer index cancels the scroll still running.
 */
class ScrollToSelectedItemCollector(
    private val viewModel: DebugPanelViewModel,
    private val lazyListState: LazyListState,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // receiveAsFlow consumes the channel, so each index reaches only one collector; a second
        // collector would split the indices between them.
        viewModel.scrollToSelectedItem.receiveAsFlow().collectLatest { index ->
            lazyListState.animateScrollToItem(SERVER_ROWS_START + index)
        }
    }
}
