/*
 * Turns one search-hub result intent into a single redux result carrying the exit data's what and
 * location.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Output flow for [ExploreIntent.HandleSearchHubResult]
 */
class SearchHubResultOutputFlow(private val intent: ExploreIntent.HandleSearchHubResult) :
    Flow<Output> {
    /**
     * Each call to collect builds and emits exactly one result, then completes, so every collector
     * gets its own single emission.
     */
    override suspend fun collect(collector: FlowCollector<Output>) {
        result(ExploreResult.SearchHubResultHandled(intent.exitData.what, intent.exitData.location)).let {
            collector.emit(it)
        }
    }
}
