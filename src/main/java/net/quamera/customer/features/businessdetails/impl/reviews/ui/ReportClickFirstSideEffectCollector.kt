/*
 * Wraps a downstream collector and forwards only ReportClick intents, silently dropping every
 * other value.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [BusinessReviewsIntent.ReportClick] values. */
class ReportClickFirstSideEffectCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Dropped values still return normally, so upstream keeps emitting.
        if (value is BusinessReviewsIntent.ReportClick) {
            collector.emit(value)
        }
    }
}
