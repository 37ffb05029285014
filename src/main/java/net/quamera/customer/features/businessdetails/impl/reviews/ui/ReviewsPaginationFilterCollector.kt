/*
 * Forwards end-of-list scroll intents only while the current state allows more reviews to load.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ReviewsPaginationFilterCollector(
    private val collector: FlowCollector<BusinessReviewsIntent.ReviewsListEndScrollReached>,
    private val state: StateFlow<BusinessReviewsState>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for any other value, so upstream must carry only these intents.
        val intent = value as BusinessReviewsIntent.ReviewsListEndScrollReached
        // This reads the latest state at each emission, not at collection start.
        if (state.value.canLoadNextReviews) {
            collector.emit(intent)
        }
    }
}
