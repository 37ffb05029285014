package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * @param source emits [BusinessReviewsIntent.ClientPhotosEndScrollReached]; cold usage of this
 * flow forwards only those values when [BusinessReviewsState.canLoadNextPhotos] is true.
 * @param state read for [BusinessReviewsState.canLoadNextPhotos] at each emission.
 */
internal class PhotosPaginationFilterFlow(
    private val source: Flow<Any>,
    private val state: StateFlow<BusinessReviewsState>,
) : Flow<BusinessReviewsIntent.ClientPhotosEndScrollReached> {
    override suspend fun collect(
        collector: FlowCollector<BusinessReviewsIntent.ClientPhotosEndScrollReached>,
    ) {
        // The collector casts every source value to ClientPhotosEndScrollReached, so any other
        // value fails collection; each collect gets its own collector.
        source.collect(PhotosPaginationFilterCollector(collector, state))
    }
}
