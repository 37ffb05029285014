/*
 * Loads one page of reviews for the processor's business using the page, filters and sorting from
 * the load params. It emits a start result, fetches the page, then emits a loaded result built
 * from the current state.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal suspend fun BusinessReviewsProcessor.emitReviewsPage(
        collector: FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>,
        params: BusinessReviewsProcessor.ReviewsLoadParams,
        currentState: BusinessReviewsState
) {
    collector.emit(result(BusinessReviewsResult.ReviewsLoadStarted(params.page)))
    val data = businessReviewsRepository.getReviews(
            businessId,
            params.page,
            20,
            params.filters,
            params.sorting,
    )
    collector.emit(result(prepareReviewsPageLoaded(currentState, params.page, data)))
}
