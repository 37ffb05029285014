/*
 * Turns a stream of intents into a stream of review filters. Each item is cast to a filters-result
 * intent, and its filters are emitted only when the result is ok and they differ from the filters
 * in the current state. collect wraps the downstream collector, so this check runs on each item as
 * it arrives.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters

internal class ReviewsFiltersMapper(
    private val source: Flow<Any>,
    private val state: StateFlow<BusinessReviewsState>
) : Flow<ReviewsFilters> {

    override suspend fun collect(collector: FlowCollector<ReviewsFilters>) {
        source.collect(Collector(collector, state))
    }

    private class Collector(
        private val collector: FlowCollector<ReviewsFilters>,
        private val state: StateFlow<BusinessReviewsState>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A non-matching type throws ClassCastException here; a null reviewsFilters emits
            // nothing.
            val handle = value as BusinessReviewsIntent.HandleReviewsFiltersResult
            // Only accepted filters that differ from the current ones are passed on
            handle.exitData.reviewsFilters
                ?.takeIf { handle.exitData.isResultOk }
                ?.takeIf { new -> new != state.value.filters }
                ?.let { collector.emit(it) }
        }
    }
}
