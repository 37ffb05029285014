/*
 * Passes to the downstream collector only values that are BookNowClick intents and silently drops
 * all others, null included.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BookNowClickFilterIsInstanceCollector<T>(
    val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is BusinessReviewsIntent.BookNowClick) downstream.emit(value)
    }
}
