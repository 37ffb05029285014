/*
 * On each collection, passes upstream values through ReviewsPaginationFilterCollector, so only
 * end-of-list intents arriving while more reviews can load get through.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ReviewsPaginationFilterFlow(
    private val upstream: Flow<Any?>,
    private val state: StateFlow<BusinessReviewsState>,
) : Flow<BusinessReviewsIntent.ReviewsListEndScrollReached> {
    override suspend fun collect(collector: FlowCollector<BusinessReviewsIntent.ReviewsListEndScrollReached>) {
        // A new filtering collector is created for every collect call.
        upstream.collect(ReviewsPaginationFilterCollector(collector, state))
    }
}
