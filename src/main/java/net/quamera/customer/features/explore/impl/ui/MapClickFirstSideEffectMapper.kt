/*
 * Turns a map-click intent into one navigation side effect, first reporting the click to analytics
 * from the current explore state.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class MapClickFirstSideEffectMapper(
    private val state: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
) {
    operator fun invoke(intent: Any?): Flow<Output> = flow {
        // The cast throws for any other intent, so only MapClick intents may be routed to this
        // mapper.
        intent as ExploreIntent.MapClick
        // One snapshot of the state is read, so the analytics event and the navigation describe
        // the same state.
        val s = state.value
        val currentListingDetails = s.currentListingDetails
        val searchContext = s.toExploreSearchContext()
        // When listing details are missing, both counts are reported as zero and the event is
        // still sent.
        processor.exploreAnalytics.reportMapButtonClicked(
            searchContext,
            AnalyticsConstants.BookingSource.SearchResults,
            currentListingDetails?.total ?: 0,
            currentListingDetails?.bListingsCount ?: 0,
        )
        // The side effect is emitted only after the analytics call returns, and the flow then
        // completes after this single emission.
        emit(
            sideEffect(
                ExploreSideEffect.NavigateToMap(
                    s.selectedCategoryId,
                    s.what,
                    s.location,
                    s.sortOrder,
                    s.filters,
                    s.dateRange,
                    s.timeOfDay,
                    s.listingId,
                    s.listingDetails?.locationDetails,
                )
            )
        )
    }
}
