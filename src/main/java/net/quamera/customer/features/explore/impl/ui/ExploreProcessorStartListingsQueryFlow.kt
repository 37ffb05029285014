/*
 * Turns a Flow of ExploreState into a Flow of SearchBusinessesQuery by collecting the source
 * through ExploreProcessorStartListingsQueryCollector, which maps each state to its listing query.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery

internal class ExploreProcessorStartListingsQueryFlow(
    private val flow: Flow<ExploreState>
) : Flow<SearchBusinessesQuery> {
    override suspend fun collect(collector: FlowCollector<SearchBusinessesQuery>) =
        flow.collect(collector = ExploreProcessorStartListingsQueryCollector(collector))
}
