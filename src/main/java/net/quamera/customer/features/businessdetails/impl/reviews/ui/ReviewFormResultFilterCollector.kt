/*
 * Forwards form-result intents downstream only when their exit data reports a successful result.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only review form results that finished successfully. */
class ReviewFormResultFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Callers must send only HandleReviewFormResult values, because any other value makes this
        // cast throw ClassCastException.
        val intent = value as BusinessReviewsIntent.HandleReviewFormResult
        if (intent.exitData.isResultOk()) {
            collector.emit(value)
        }
    }
}
