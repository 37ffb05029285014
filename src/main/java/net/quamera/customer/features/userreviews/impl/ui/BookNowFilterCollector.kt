/*
 * Forwards only UserReviewsIntent.BookNowClick values to the wrapped collector, silently dropping
 * nulls and all other values.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class BookNowFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UserReviewsIntent.BookNowClick) collector.emit(value)
    }
}
