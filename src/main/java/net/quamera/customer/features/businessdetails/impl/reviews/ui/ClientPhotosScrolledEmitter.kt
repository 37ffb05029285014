/*
 * Wraps a downstream collector and forwards matching values unchanged; anything else is dropped
 * without error.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only ClientPhotosScrolled intents.
internal class ClientPhotosScrolledEmitter(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null fails the is-check too.
        if (value is BusinessReviewsIntent.ClientPhotosScrolled) collector.emit(value)
    }
}
