/*
 * Wraps each resolved SearchLocation in an ExploreResult.LocationResolved output and passes it to
 * the downstream Output collector, one output per location.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class ExploreProcessorResolveLocationCollector(
    private val collector: FlowCollector<Output>
) : FlowCollector<SearchLocation> {
    /**
     * Downstream emit is called right here, so outputs keep the order the locations arrive in.
     */
    override suspend fun emit(value: SearchLocation) =
        result(ExploreResult.LocationResolved(value))
            .let { output -> collector.emit(output) }
}
