/*
 * Turns a stream of listing queries into ListingStarted outputs by collecting the source through
 * ExploreProcessorStartListingsStartedCollector, which gives every query a new listing id.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery
import net.quamera.shared.lifecycle.redux.Output

internal class ExploreProcessorStartListingsStartedFlow(
    private val flow: Flow<SearchBusinessesQuery>,
    private val processor: ExploreProcessor
) : Flow<Output> {
    /**
     * A new collector is built for each collect call, but all of them share this processor and its
     * id generator.
     */
    override suspend fun collect(collector: FlowCollector<Output>) =
        flow.collect(
            collector = ExploreProcessorStartListingsStartedCollector(
                collector = collector,
                processor = processor
            )
        )
}
