package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Ids are taken in query order, one per emission, so the same query arriving twice still gets two
 * ids.
 */
internal class ExploreProcessorStartListingsStartedCollector(
    private val collector: FlowCollector<Output>,
    private val processor: ExploreProcessor
) : FlowCollector<SearchBusinessesQuery> {
    // Each query starts a new listing with a freshly generated id; the query itself is not used.
    override suspend fun emit(value: SearchBusinessesQuery) =
        ExploreResult.ListingStarted(listingId = processor.listingIdGenerator.next())
            .let(::result)
            .let { result -> collector.emit(result) }
}
