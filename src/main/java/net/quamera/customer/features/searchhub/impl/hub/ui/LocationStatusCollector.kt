/*
 * Forwards whatever the location-status observation emits into this collector, by wrapping
 * observeLocationStatus in a cold flow.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.quamera.shared.location.api.model.LocationStatus

internal suspend fun FlowCollector<Any>.collectLocationStatus(
    locationStatusFlow: LocationStatus,
    processor: SearchHubProcessor,
    state: StateFlow<SearchHubState>,
) {
    // emitAll collects the wrapped flow in the current coroutine and suspends until it completes.
    emitAll(
        flow { locationStatusFlow.observeLocationStatus(processor, state) },
    )
}
