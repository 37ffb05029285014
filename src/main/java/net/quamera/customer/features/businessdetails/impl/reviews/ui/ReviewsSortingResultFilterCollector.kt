/*
 * Passes only HandleReviewsSortingResult intents on to the wrapped collector and ignores all other
 * intents.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ReviewsSortingResultFilterCollector(
    private val collector: FlowCollector<BusinessReviewsIntent.HandleReviewsSortingResult>,
) : FlowCollector<BusinessReviewsIntent> {

    override suspend fun emit(value: BusinessReviewsIntent) {
        // The smart cast lets the value go to a collector typed for the subtype.
        if (value is BusinessReviewsIntent.HandleReviewsSortingResult) {
            collector.emit(value)
        }
    }
}
