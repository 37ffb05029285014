/*
 * Turns a filters-click intent into a side effect that navigates to the reviews filters screen,
 * and reports the click to analytics. The side effect carries the staffers, review counts and
 * active filters from the current reviews state. While the summary is missing, the analytics
 * report is skipped too.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsFiltersEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class FiltersClickMapNotNullCollector<T>(
    private val collector: FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>,
    private val stateFlow: StateFlow<BusinessReviewsState>,
    private val processor: BusinessReviewsProcessor,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every upstream value must be a FiltersClick, because any other type fails this cast with
        // ClassCastException.
        val intent = value as BusinessReviewsIntent.FiltersClick
        // The state is read once per click, so every field passed on comes from one snapshot.
        val state = stateFlow.value
        // Nothing is emitted while the reviews summary is not loaded yet
        state.reviewsSummary?.let {
            processor.analytics.reportFiltersClicked(processor.businessId, processor.bookingSource)
            BusinessReviewsSideEffect.NavigateToReviewsFilters(
                ReviewsFiltersEntryDataObject(
                    state.staffers,
                    it.allReviewsCount,
                    it.reviewNumPerRank,
                    state.filters,
                )
            ).sideEffect()
        }?.also { collector.emit(it) }
    }
}
