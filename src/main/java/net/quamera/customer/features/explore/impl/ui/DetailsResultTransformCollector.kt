/*
 * Reports a listing-displayed analytics event for each details-result intent, built from the
 * explore state current at that moment.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.shared.lifecycle.redux.Output

internal class DetailsResultTransformCollector(
    private val stateFlow: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
    private val collector: FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any other value, null included, throws ClassCastException here.
        value as ExploreIntent.HandleDetailsResult
        val currentState = stateFlow.value
        // Passes the listing total positionally; when currentListingDetails is null the count is
        // reported as 0.
        processor.exploreAnalytics.reportListingDisplayed(
            searchContext = currentState.toExploreSearchContext(),
            bookingSource = AnalyticsConstants.BookingSource.SearchResults,
            currentState.currentListingDetails?.total ?: 0
        )
    }
}
