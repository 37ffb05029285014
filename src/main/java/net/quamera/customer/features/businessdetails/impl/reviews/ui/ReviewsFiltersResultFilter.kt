/*
 * Passes on only HandleReviewsFiltersResult intents from a source flow and drops every other
 * value, so a consumer that casts to that type, such as ReviewsFiltersMapper, does not fail.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewsFiltersResultFilter(
    private val source: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            (value as? BusinessReviewsIntent.HandleReviewsFiltersResult)?.let {
                // The value is forwarded unchanged; the safe cast only decides whether to emit it.
                collector.emit(value)
            }
        }
    }
}
