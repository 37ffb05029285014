/*
 * Handles one listing-details intent by reporting a new-listing analytics event when the details
 * belong to the listing currently in state, then emitting a ListingDetailsHandled result.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class ListingDetailsEmitter(
    private val intent: ExploreIntent.HandleListingDetails,
    private val state: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
) {
    suspend fun emit(collector: FlowCollector<Output<ExploreResult, ExploreAction>>) {
        // One state snapshot is taken so that the id check and the search context use the same
        // values.
        val stateValue = state.value
        val details = intent.details

        // Details for any other listing skip the analytics call but still reach the result below.
        if (details.listingId == stateValue.listingId) {
            val exploreSearchContext = stateValue.toExploreSearchContext(details)
            processor.exploreAnalytics.reportNewListingDisplayed(
                exploreSearchContext,
                AnalyticsConstants.BookingSource.SearchResults,
                details.total,
                details.bListingsCount,
            )
        }

        // This result is emitted in every case, after any analytics call, so downstream handling
        // does not depend on the id match.
        collector.emit(ExploreResult.ListingDetailsHandled(details).result())
    }
}
