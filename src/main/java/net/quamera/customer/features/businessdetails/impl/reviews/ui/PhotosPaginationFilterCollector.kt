package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * @param downstream receives intents that may start loading the next page of photos.
 * @param state reads [BusinessReviewsState.canLoadNextPhotos] for the current moment.
 */
internal class PhotosPaginationFilterCollector<T>(
    private val downstream: FlowCollector<BusinessReviewsIntent.ClientPhotosEndScrollReached>,
    private val state: StateFlow<BusinessReviewsState>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value type throws ClassCastException, so source must emit only this intent.
        val reached = value as BusinessReviewsIntent.ClientPhotosEndScrollReached
        // Read at each emission, not at construction, so a state change applies to the next
        // scroll.
        if (state.value.canLoadNextPhotos) {
            downstream.emit(value)
        }
    }
}
