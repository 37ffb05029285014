/*
 * Flat-maps one incoming value, treated as review filters, into the outputs the processor produces
 * for it, and sends them to the caller's collector.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters

internal class ReviewsFiltersFlatMapper(
    private val processor: BusinessReviewsProcessor,
    private val state: StateFlow<BusinessReviewsState>,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any) {
        // Any value that is not ReviewsFilters makes this cast throw ClassCastException.
        val filters = value as ReviewsFilters
        // emitAll suspends until the inner flow completes, so all outputs for these filters are
        // emitted before invoke returns.
        collector.emitAll(flow(reviewsFiltersResultBody(filters, processor, state)))
    }
}
