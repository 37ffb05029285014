/*
 * Narrows an intent stream to HandleReviewsSortingResult intents by wrapping the downstream
 * collector in ReviewsSortingResultFilterCollector.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewsSortingResultFilter(
    private val upstream: Flow<BusinessReviewsIntent>,
) : Flow<BusinessReviewsIntent.HandleReviewsSortingResult> {
    /**
     * Each collect starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<BusinessReviewsIntent.HandleReviewsSortingResult>) {
        upstream.collect(ReviewsSortingResultFilterCollector(collector))
    }
}
