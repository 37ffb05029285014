/*
 * Maps each incoming ExploreState to its listing query with toListingSearchCriteria and sends that
 * SearchBusinessesQuery downstream, one query for every state received.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery

internal class ExploreProcessorStartListingsQueryCollector(
    private val collector: FlowCollector<SearchBusinessesQuery>
) : FlowCollector<ExploreState> {
    override suspend fun emit(value: ExploreState) =
        value.toListingSearchCriteria()
            .let { listingQuery -> collector.emit(listingQuery) }
}
