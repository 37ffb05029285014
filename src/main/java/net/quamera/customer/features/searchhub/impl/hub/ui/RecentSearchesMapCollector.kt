/*
 * Converts each emitted suggestion list into recent-search items and emits them downstream wrapped
 * as a RecentSearchesUpdated result.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.impl.what.ui.model.toRecentSearchItems
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class RecentSearchesMapCollector(
    private val downstream: FlowCollector<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>>,
) : FlowCollector<List<SearchSuggestion>> {
    override suspend fun emit(value: List<SearchSuggestion>) {
        // Every incoming list, empty ones included, produces exactly one result downstream.
        downstream.emit(result(SearchHubResult.RecentSearchesUpdated(value.toRecentSearchItems())))
    }
}
