/*
 * Forwards to the wrapped collector only ReviewsListEndScrollReached intents and silently drops
 * every other value.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only end-of-list scroll intents. */
internal class FilterIsInstanceCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The type check also rejects null.
        if (value is BusinessReviewsIntent.ReviewsListEndScrollReached) {
            collector.emit(value)
        }
    }
}
