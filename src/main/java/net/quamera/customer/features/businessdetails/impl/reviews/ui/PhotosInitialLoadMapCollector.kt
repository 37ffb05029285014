/*
 * Maps each state to true only when reviewsSummary is non-null and reviews is non-empty.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

class PhotosInitialLoadMapCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * A value that is not a BusinessReviewsState throws at the cast.
     */
    override suspend fun emit(value: T) =
        (value as BusinessReviewsState).run { reviewsSummary != null && reviews.isNotEmpty() }
            .let { collector.emit(it) }
}
