/*
 * Handles one book click by reporting it to analytics with the current search context. It then
 * emits a side effect that navigates to time slots, carrying the click's business and variant plus
 * the current date range, time of day and listing.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

@Suppress("UNCHECKED_CAST")
internal class HandleBookClickSideEffect(
    private val intent: Any?,
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>,
) {

    suspend fun emitTo(collector: FlowCollector<Output>) {
        // This cast is unchecked, so a non-BookClick intent throws ClassCastException here and
        // callers must pass only BookClick.
        intent as ExploreIntent.BookClick
        val bookingSource = AnalyticsConstants.BookingSource.SearchResultsService
        // Reporting happens before the emit, so the click is logged even if emitting fails.
        processor.exploreAnalytics.reportBookClicked(
            context = state.value.toExploreSearchContext(),
            source = bookingSource,
            businessId = intent.businessId,
            position = intent.position
        )
        collector.emit(
            ExploreSideEffect.NavigateToTimeSlots(
                businessId = intent.businessId,
                variantId = intent.variantId,
                dateRangeState = state.value.dateRange,
                timeOfDaySelection = state.value.timeOfDay,
                listingId = state.value.listingId,
                source = bookingSource,
            ).sideEffect()
        )
    }
}
