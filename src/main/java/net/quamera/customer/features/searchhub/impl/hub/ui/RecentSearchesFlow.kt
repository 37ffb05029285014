/*
 * Turns each upstream list of search suggestions into a RecentSearchesUpdated result output, with
 * the mapping done by RecentSearchesMapCollector.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.shared.lifecycle.redux.Output

class RecentSearchesFlow(
    private val upstream: Flow<List<SearchSuggestion>>,
) : Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>>) {
        // The upstream is collected again on every collect call on this flow.
        upstream.collect(RecentSearchesMapCollector(collector))
    }
}
