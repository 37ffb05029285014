/*
 * Forwards only HowReviewsWorkClick intents to the wrapped collector and silently drops every
 * other value.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

class HowReviewsWorkClickCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is BusinessReviewsIntent.HowReviewsWorkClick) collector.emit(value)
    }
}
