package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

// For every incoming intent, restarts observing the location status and handles only the latest one.
internal fun SearchHubProcessor.runRefreshLocation(
    state: StateFlow<SearchHubState>
): suspend FlowCollector<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>>.(SearchHubIntent) -> Unit = { _ ->
    val latestLocationFlow = locationRepository.observeLocationStatus().flatMapLatest { status ->
        flow(observeLocationCollectorLambda(status, state))
    }
    emitAll(latestLocationFlow)
}
