/*
 * Handles a sort click by first reporting it to analytics with the current explore state, then
 * emitting a navigation side effect. That side effect carries the current sort order and search
 * query context into the sort screen's entry data.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.explore.impl.navigation.toSearchQueryContext
import net.quamera.customer.features.explore.impl.sort.navigation.SortEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal suspend fun FlowCollector<Output>.handleSortClickSideEffect(
    intent: Any,
    processor: ExploreProcessor,
    state: StateFlow<ExploreState>,
) {
    // The cast throws ClassCastException for any other intent type, so callers must route only
    // SortClick intents here.
    val sortClick = intent as ExploreIntent.SortClick
    processor.searchQueryAnalytics.reportSortClicked(state = state.value)
    emit(
        sideEffect(
            sideEffect = ExploreSideEffect.NavigateToSort(
                sortEntryDataObject = SortEntryDataObject(
                    sortOrder = state.value.sortOrder,
                    searchQueryContext = state.value.toSearchQueryContext(),
                ),
            ),
        ),
    )
}
