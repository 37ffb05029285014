/*
 * Handles a review form result by running a refresh-and-reload sequence and forwarding every
 * output it produces to the caller's collector. The inner flow is cold, so its steps run only when
 * collector.emitAll collects it, in the caller's coroutine and in order.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

internal class ReviewFormResultTransform(
    private val processor: BusinessReviewsProcessor,
    private val state: StateFlow<BusinessReviewsState>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>,
        result: BusinessReviewsIntent.HandleReviewFormResult,
    ) {
        // After a review form result: refresh business details, then reload the first reviews and photos pages.
        flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> {
            processor.businessDetailsCoordinator.requestBusinessDetailsRefresh()
            emitAll(processor.loadReviewsPage(processor.reviewsLoadParams(state.value, 1), state.value))
            // emitAll suspends until the reviews flow completes, so the photos page request starts
            // only after every reviews output has been emitted.
            emitAll(processor.loadPhotosPage(1, state.value))
        }.let { collector.emitAll(it) }
    }
}
