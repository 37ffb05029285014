/*
 * Exposes an untyped upstream flow as a flow of SearchCategoryFacetsQuery by mapping each state
 * through LoadCategoryFacetsMapCollector, and each collect starts a new upstream collection.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacetsQuery

internal class LoadCategoryFacetsMapFlow(
    private val upstream: Flow<Any>,
) : Flow<SearchCategoryFacetsQuery> {
    override suspend fun collect(collector: FlowCollector<SearchCategoryFacetsQuery>) {
        upstream.collect(LoadCategoryFacetsMapCollector(collector))
    }
}
