/*
 * Turns one search-hub click intent into an analytics report, then a single navigation side effect
 * built from the current explore state.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.explore.impl.navigation.toSearchHubEntryData
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class HandleSearchHubClickEffect(
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>,
    private val intent: Any
) {

    /**
     * The cast throws if intent is not a SearchHubClick, so only values that already passed a
     * click filter may be given here.
     */
    suspend fun collect(collector: FlowCollector<Output<*, *, *>>) {
        (intent as ExploreIntent.SearchHubClick).apply {
            // The branches differ only in which analytics event is sent; the navigation below is
            // emitted whichever branch runs.
            when (this) {
                ExploreIntent.WhatClick -> {
                    processor.searchQueryAnalytics.reportGenericQueryClicked(state.value)
                }
                ExploreIntent.WhereClick -> {
                    processor.searchQueryAnalytics.reportChooseLocationClicked(state.value)
                }
            }
        }
        // state.value is read again here, so the entry data reflects the state at the moment of
        // emission.
        collector.emit(sideEffect(ExploreSideEffect.NavigateToSearchHub(state.value.toSearchHubEntryData())))
    }
}
