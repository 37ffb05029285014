/*
 * Reports the clear-location analytics event, then emits one WhereCleared result, both only once
 * the returned cold flow is collected.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.result

/**
 * Handles the [ExploreIntent.ClearWhereClick] intent: reports the clear-location
 * click and emits [ExploreResult.WhereCleared].
 */
internal class ClearWhereMapFirstResult(
    private val processor: ExploreProcessor,
    private val stateFlow: StateFlow<ExploreState>,
) {
    operator fun invoke(intent: ExploreIntent) = flow {
        intent as ExploreIntent.ClearWhereClick
        // Reads the state snapshot at collection time, so analytics sees the state as it was
        // before this result is emitted.
        processor.searchQueryAnalytics.reportClearLocationClicked(
            state = stateFlow.value
        )
        emit(result(ExploreResult.WhereCleared))
    }
}
