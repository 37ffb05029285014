/*
 * Turns a clear-when click into output: the returned cold flow, on each collection, reports the
 * click to analytics with the current state, then emits a single WhenCleared result.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class ClearWhenEmitFlow(
    private val intent: ExploreIntent,
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>
) {

    fun asFlow(): Flow<Output> {
        return flow<Output>() {
            // Fails if the intent is not a ClearWhenClick.
            intent as ExploreIntent.ClearWhenClick

            // State is read when the flow is collected, not when asFlow is called.
            processor.searchQueryAnalytics.reportClearDatetimeClicked(state.value)

            emit(result(ExploreResult.WhenCleared))
        }
    }

}
