/*
 * Wraps an untyped upstream flow and collects it again on each collect call, forwarding matching
 * elements in upstream order with no buffering.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator — passes through only [BusinessReviewsIntent.ReviewPhotoClick] intents.
 */
internal class ReviewPhotoClickFilterFlow(
    private val flow: Flow<*>,
) : Flow<BusinessReviewsIntent.ReviewPhotoClick> {
    override suspend fun collect(collector: FlowCollector<BusinessReviewsIntent.ReviewPhotoClick>) {
        flow.collect {
            // The is check smart-casts it, so the emit needs no explicit cast.
            if (it is BusinessReviewsIntent.ReviewPhotoClick) collector.emit(it)
        }
    }
}
