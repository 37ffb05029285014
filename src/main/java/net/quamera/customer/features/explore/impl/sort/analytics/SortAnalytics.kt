/*
 * Reports sort-screen analytics events through SearchQueryAnalytics, always under the SORTING
 * screen name and with the search context taken from the entry data. The open and cancel events
 * send that context unchanged. The proceed event sends a copy whose sortBy is replaced by the
 * chosen order's value.
 */
package net.quamera.customer.features.explore.impl.sort.analytics

import javax.inject.Inject

import net.quamera.customer.features.explore.impl.analytics.SearchQueryEventAction
import net.quamera.customer.features.explore.impl.analytics.SearchQueryScreenName
import net.quamera.customer.features.explore.impl.sort.navigation.SortEntryDataObject
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder

class SortAnalytics @Inject constructor(
    private val searchQueryAnalytics: SearchQueryAnalytics,
    private val entryData: SortEntryDataObject,
) {

    fun reportViewOpened() {
        report(SearchQueryEventAction.VIEW_OPENED)
    }

    fun reportCancelClicked() {
        report(SearchQueryEventAction.CANCEL_CLICKED)
    }

    fun reportProceedClicked(sortOrder: SearchSortOrder) {
        // Copying leaves entryData.search as it was, so later events from this instance still
        // carry the original sortBy.
        val context = entryData.search.copy(sortBy = sortOrder.value)
        report(SearchQueryEventAction.PROCEED_CLICKED, context)
    }

    private fun report(
        eventAction: SearchQueryEventAction,
        context: SearchQueryContext = entryData.search,
    ) = searchQueryAnalytics.report(
        screenName = SearchQueryScreenName.SORTING,
        eventAction = eventAction,
        context = context,
    )
}
