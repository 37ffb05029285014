/*
 * The wrapped collector sees only FiltersClick values; null and other intent types are dropped
 * without error.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only FiltersClick intents.
internal class FiltersClickEmitter(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is BusinessReviewsIntent.FiltersClick) collector.emit(value)
    }
}
