package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator — passes through only [BusinessReviewsIntent.HandleReviewFormResult] intents.
 */
internal class ReviewFormResultFilterFlow(
    private val flow: Flow<*>,
) : Flow<BusinessReviewsIntent.HandleReviewFormResult> {
    /**
     * Items of any other type are dropped without error, and matching ones keep their order from
     * the source flow.
     */
    override suspend fun collect(collector: FlowCollector<BusinessReviewsIntent.HandleReviewFormResult>) {
        flow.collect {
            if (it is BusinessReviewsIntent.HandleReviewFormResult) collector.emit(it)
        }
    }
}
