package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * [FlowCollector] that filters [ExploreIntent.HandleSearchHubDismissed] events, passing them on only while [ExploreState.awaitingSearchHub] is set.
 */
class HandleSearchHubDismissedCollector<T>(
    private val unsafeFlow: FlowCollector<T>,
    private val state: StateFlow<ExploreState>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a HandleSearchHubDismissed throws ClassCastException.
        value as ExploreIntent.HandleSearchHubDismissed
        // Read per event, so a change to awaitingSearchHub applies from the next dismissal.
        if (state.value.awaitingSearchHub) {
            unsafeFlow.emit(value)
        }
    }

}
