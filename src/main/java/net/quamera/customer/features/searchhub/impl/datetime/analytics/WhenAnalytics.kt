/*
 * Sends analytics events for the date and time choice screen, each tagged with the CHOOSE_DATETIME
 * screen name. Every public method passes one event action to the private report, which sends a
 * copy of the search taken from the injected entry data. Most events send the search's dateRange
 * and timeOfDay as they were on entry. reportSearchClicked swaps in the values the user picked.
 */
package net.quamera.customer.features.searchhub.impl.datetime.analytics

import javax.inject.Inject

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryScreenName

class WhenAnalytics @Inject constructor(
    private val searchQueryAnalytics: SearchQueryAnalytics,
    private val entryData: WhenEntryDataObject,
) {
    fun reportViewOpened() = report(CustomerSearchQueryEventAction.VIEW_OPENED)
    fun reportBackClicked() = report(CustomerSearchQueryEventAction.BACK_CLICKED)
    fun reportClearClicked() = report(CustomerSearchQueryEventAction.CLEAR_CLICKED)
    fun reportPreviousMonthClicked() = report(CustomerSearchQueryEventAction.PREVIOUS_MONTH_CLICKED)
    fun reportNextMonthClicked() = report(CustomerSearchQueryEventAction.NEXT_MONTH_CLICKED)

    fun reportSearchClicked(dateRange: SearchDateRange?, timeOfDay: SearchTimeOfDay?) =
        report(CustomerSearchQueryEventAction.SEARCH_CLICKED, dateRange, timeOfDay)

    /**
     * The defaults read the entry data on each call. So only callers that pass values change what
     * the copied search carries, and passing null clears that field in the copy.
     */
    private fun report(
        eventAction: CustomerSearchQueryEventAction,
        dateRange: SearchDateRange? = entryData.search.dateRange,
        timeOfDay: SearchTimeOfDay? = entryData.search.timeOfDay
    ) {
        searchQueryAnalytics.report(
            CustomerSearchQueryScreenName.CHOOSE_DATETIME,
            eventAction,
            entryData.search.copy(dateRange = dateRange, timeOfDay = timeOfDay)
        )
    }
}
