package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery

/**
 * Fused equivalent of `source.mapNotNull { it.toListingSearchQuery() }`:
 * emits the search query for each state that maps to one and skips the rest.
 */
class ExploreProcessorLoadGalleryFlow(
    private val source: Flow<ExploreState>,
) : Flow<SearchBusinessesQuery> {
    override suspend fun collect(collector: FlowCollector<SearchBusinessesQuery>) {
        source.collect { state ->
            val query = state.toListingSearchQuery() ?: return@collect
            collector.emit(query)
        }
    }
}
