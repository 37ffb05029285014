/*
 * Converts each upstream ExploreState into a SearchCategoryFacetsQuery with toFacetsQuery and
 * passes it on.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacetsQuery

internal class LoadCategoryFacetsMapCollector<T>(
    private val downstream: FlowCollector<SearchCategoryFacetsQuery>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an ExploreState throws ClassCastException.
        downstream.emit((value as ExploreState).toFacetsQuery())
    }
}
