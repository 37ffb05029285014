/*
 * Forwards every output of a new ReviewsSortingApplier to the collector it is given, taking a
 * collector and one sorting per call.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.shared.lifecycle.redux.Output

internal class ReviewsSortingFlatMapLatest(
    private val processor: BusinessReviewsProcessor,
    private val state: StateFlow<BusinessReviewsState>,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>,
        sorting: ReviewsSorting,
    ) {
        // Suspends until the applier's flow, including the whole page load, completes; each call
        // builds its own applier.
        collector.emitAll(
            ReviewsSortingApplier(
                sorting = sorting,
                processor = processor,
                state = state,
            ).flow(),
        )
    }
}
