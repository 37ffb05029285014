package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewFormResultFilterFlow(
    private val upstream: Flow<BusinessReviewsIntent.HandleReviewFormResult>,
) : Flow<BusinessReviewsIntent.HandleReviewFormResult> {
    override suspend fun collect(
        collector: FlowCollector<BusinessReviewsIntent.HandleReviewFormResult>,
    ) {
        // The upstream is typed as HandleReviewFormResult, so the collector's cast always succeeds
        // here.
        upstream.collect(ReviewFormResultFilterCollector(collector))
    }
}
