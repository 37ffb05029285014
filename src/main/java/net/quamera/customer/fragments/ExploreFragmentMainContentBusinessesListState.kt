/*
 * Runs until cancelled, and each time the list reaches its end it settles the collapsing header
 * and asks the view model for more business items.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.views.compose.explore.CollapsingHeaderState

private class ExploreFragmentMainContentBusinessesListState(
    private val listState: LazyListState,
    private val headerState: CollapsingHeaderState,
    private val viewModel: ExploreViewModel,
) {

    suspend operator fun invoke() {
        // snapshotFlow emits only on change, so true fires once per arrival at the end, and at
        // once if the list is too short to scroll.
        snapshotFlow {
            !listState.canScrollForward
        }
            .filter { it }
            .collect {
                headerState.onScrollFinished()
                viewModel.loadBusinessItems(toTargetPage = true)
            }
    }
}
