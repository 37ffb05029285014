/*
 * Serves as a suspend transform with a collector receiver: for each ScreenOpen value it forwards
 * everything from the processor's recent-search and popular-service flows.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

class ScreenOpenFlatMapLatest(
    private val processor: SearchHubProcessor,
    private val state: StateFlow<SearchHubState>,
) : suspend FlowCollector<Any?>.(Any?) -> Unit {
    override suspend operator fun invoke(p1: FlowCollector<Any?>, p2: Any?) {
        // p2 must be a ScreenOpen intent, or this cast throws ClassCastException.
        val intent = p2 as SearchHubIntent.ScreenOpen
        // merge collects both flows concurrently and emits values as they arrive; emitAll returns
        // only after the merged flow completes.
        p1.emitAll(
            merge(
                processor.observeRecentSearches(state),
                processor.loadPopularServices(),
            )
        )
    }
}
