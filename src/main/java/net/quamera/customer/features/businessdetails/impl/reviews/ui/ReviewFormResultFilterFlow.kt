package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator — passes through only [BusinessReviewsIntent.HandleReviewFormResult] intents whose
 * form finished successfully.
 */
internal class ReviewFormResultFilterFlow(
    private val upstream: Flow<*>,
) : Flow<BusinessReviewsIntent.HandleReviewFormResult> {
    /**
     * Items of any other type are dropped without error, and matching ones keep their order from
     * the source flow.
     */
    override suspend fun collect(
        collector: FlowCollector<BusinessReviewsIntent.HandleReviewFormResult>,
    ) {
        val filter = ReviewFormResultFilterCollector(collector)
        upstream.collect {
            // Only HandleReviewFormResult reaches the filter collector, so its cast always
            // succeeds here.
            if (it is BusinessReviewsIntent.HandleReviewFormResult) filter.emit(it)
        }
    }
}
