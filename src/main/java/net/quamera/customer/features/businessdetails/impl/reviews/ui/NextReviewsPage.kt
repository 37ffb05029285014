/*
 * Builds the output flow that loads the page after the current one when the end of the reviews
 * list is reached.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

internal fun loadNextReviewsPage(
    intent: BusinessReviewsIntent.ReviewsListEndScrollReached,
    state: StateFlow<BusinessReviewsState>,
    processor: BusinessReviewsProcessor,
): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> {
    // State is read once, so the load params and the state passed in come from one snapshot; for
    // example, reviewsPage 2 requests page 3.
    val currentState = state.value
    return processor.loadReviewsPage(
        processor.reviewsLoadParams(currentState, currentState.reviewsPage + 1),
        currentState,
    )
}
