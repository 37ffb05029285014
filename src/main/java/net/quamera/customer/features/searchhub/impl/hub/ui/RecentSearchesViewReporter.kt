/*
 * Reports the view-opened analytics event at most once per shared flag, using the current hub
 * state with its recent searches replaced by the given list.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.impl.what.ui.model.toRecentSearchItems

internal suspend fun reportRecentSearchesViewed(
    list: List<SearchSuggestion>,
    isViewOpenedReported: Ref.BooleanRef,
    processor: SearchHubProcessor,
    state: StateFlow<SearchHubState>,
) {
    if (isViewOpenedReported.element.not()) {
        // The flag is set before reporting, so later calls skip the report even if reporting
        // throws.
        isViewOpenedReported.element = true
        processor.analytics.reportViewOpened(
            state.value.copy(
                recentSearches = list.toRecentSearchItems(),
            ),
        )
    }
}
