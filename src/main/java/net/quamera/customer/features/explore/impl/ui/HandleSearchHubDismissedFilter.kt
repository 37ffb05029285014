/*
 * Type filtering by the flow library is combined with a state check in
 * HandleSearchHubDismissedCollector, so each dismissal is tested against the state at the moment
 * it arrives.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Filter [Flow] for [ExploreIntent.HandleSearchHubDismissed] events, passing them on only while [ExploreState.awaitingSearchHub] is set.
 */
class HandleSearchHubDismissedFilter(
    private val state: StateFlow<ExploreState>,
    private val unsafeTransform: Flow<ExploreIntent>
) : Flow<ExploreIntent.HandleSearchHubDismissed> {

    override suspend fun collect(collector: FlowCollector<ExploreIntent.HandleSearchHubDismissed>) {
        // filterIsInstance must run first, because the collector casts every value it gets to a
        // dismissal and would throw on any other intent.
        unsafeTransform.filterIsInstance<ExploreIntent.HandleSearchHubDismissed>()
            .collect(HandleSearchHubDismissedCollector(collector, state))
    }

}
