/*
 * Turns a Flow of SearchLocation into a Flow of Output by collecting the source through
 * ExploreProcessorResolveLocationCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.lifecycle.redux.Output

internal class ExploreProcessorResolveLocationFlow(
    private val flow: Flow<SearchLocation>
) : Flow<Output> {
    /**
     * Nothing is cached, so each collect call collects the source flow again.
     */
    override suspend fun collect(collector: FlowCollector<Output>) =
        flow.collect(collector = ExploreProcessorResolveLocationCollector(collector))
}
