/*
 * Turns a filters click into one navigation side effect: it reports the click to analytics first,
 * then opens filters seeded from the current state.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.customer.features.explore.impl.filters.navigation.FiltersEntryDataObject
import net.quamera.customer.features.explore.impl.navigation.toSearchQueryContext
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

fun handleFiltersClickSideEffect(
    intent: Any,
    processor: ExploreProcessor,
    state: StateFlow<Any>,
): Flow<Output> = flow {
    // The cast only checks the type; a non-FiltersClick intent throws ClassCastException when the
    // flow is collected, not when it is built.
    intent as ExploreIntent.FiltersClick

    processor.searchQueryAnalytics.reportFiltersClicked(state.value as ExploreState)

    emit(
        sideEffect(
            ExploreSideEffect.NavigateToFilters(
                FiltersEntryDataObject(
                    selected = HashSet((state.value as ExploreState).filters),
                    searchQueryContext = (state.value as ExploreState).toSearchQueryContext()
                )
            ),
        )
    )
}
