/*
 * Forwards only HandleReviewFormResult values to the wrapped collector and drops everything else.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [BusinessReviewsIntent.HandleReviewFormResult] values. */
class ReviewFormResultIsInstanceCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Placed ahead of ReviewFormResultFilterCollector, this check keeps that collector's cast
        // from failing.
        if (value is BusinessReviewsIntent.HandleReviewFormResult) {
            collector.emit(value)
        }
    }
}
