/*
 * Sends filter-screen user actions to search query analytics under the FILTERS screen name. Each
 * public method picks an event action and passes it to one private helper. By default the helper
 * uses the search context from the screen's entry data. Only the proceed event replaces that
 * context's chosen filters with the user's current selection.
 */
package net.quamera.customer.features.explore.impl.filters.analytics

import javax.inject.Inject

import net.quamera.customer.features.explore.impl.analytics.SearchQueryEventAction
import net.quamera.customer.features.explore.impl.analytics.SearchQueryScreenName
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.explore.impl.filters.navigation.FiltersEntryDataObject
import net.quamera.customer.features.explore.impl.navigation.chosenFiltersAnalyticsValue
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext

internal class FiltersAnalytics @Inject constructor(
    private val searchQueryAnalytics: SearchQueryAnalytics,
    private val entryData: FiltersEntryDataObject,
) {

    fun reportViewOpened() {
        report(
            eventAction = SearchQueryEventAction.VIEW_OPENED,
        )
    }

    fun reportCancelClicked() {
        report(
            eventAction = SearchQueryEventAction.CANCEL_CLICKED,
        )
    }

    fun reportClearClicked() {
        report(
            eventAction = SearchQueryEventAction.CLEAR_CLICKED,
        )
    }

    fun reportProceedClicked(
        selected: Set<ExploreFilter>,
    ) {
        // The copy keeps every other field of the entry context and overwrites only chosenFilters,
        // so only this event carries the selection being confirmed.
        report(
            eventAction = SearchQueryEventAction.PROCEED_CLICKED,
            context = entryData.search.copy(
                chosenFilters = chosenFiltersAnalyticsValue(selected)
            )
        )
    }

    /**
     * Helpers
     */
    private fun report(
        eventAction: SearchQueryEventAction,
        context: SearchQueryContext = entryData.search,
    ) {
        // All events share the FILTERS screen name; only the action and the context differ between
        // calls.
        searchQueryAnalytics.report(
            screenName = SearchQueryScreenName.FILTERS,
            eventAction = eventAction,
            context = context,
        )
    }
}
