/*
 * Collector that turns each photo-swipe intent into one analytics report, tagged with the
 * search-results booking source. The listing id is read from the current state at the moment each
 * swipe arrives.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toAnalyticsValue

// Only reports each swipe to analytics; nothing is emitted downstream.
internal class BusinessPhotoSwipeAnalyticsCollector(
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>,
) : FlowCollector<ExploreIntent.BusinessPhotoSwipe> {
    /**
     * Called once per swipe; an exception from the report propagates to whoever is collecting the
     * source flow.
     */
    override suspend fun emit(value: ExploreIntent.BusinessPhotoSwipe) {
        processor.exploreAnalytics.reportBusinessPhotoSwiped(
            bookingSource = AnalyticsConstants.BookingSource.SearchResults,
            listingId = state.value.listingId,
            merchantId = value.businessId,
            position = value.position,
            photoIndex = value.photoIndex,
            photoType = value.photoType.toAnalyticsValue(),
        )
    }
}
