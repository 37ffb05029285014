/*
 * Turns each trigger into the first photos page by emitting all that processor.loadPhotosPage
 * yields for page 1, using the state read from stateFlow at that moment and ignoring the Boolean
 * passed in.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

class PhotosInitialLoadFlatMapLatest(
    private val processor: BusinessReviewsProcessor,
    private val stateFlow: StateFlow<BusinessReviewsState>
) {
    // Loads the first photos page for the current state
    suspend operator fun FlowCollector<Any>.invoke(value: Boolean) = emitAll(
        processor.loadPhotosPage(
            1,
            stateFlow.value
        )
    )
}
