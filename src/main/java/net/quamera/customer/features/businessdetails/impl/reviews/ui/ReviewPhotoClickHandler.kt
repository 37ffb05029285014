/*
 * Turns a review photo click into a cold flow of outputs, built from the reviews state flow, the
 * click and the processor; nothing runs until the flow is collected.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

internal class ReviewPhotoClickHandler(
    private val state: StateFlow<BusinessReviewsState>,
    private val processor: BusinessReviewsProcessor,
) {

    /**
     * Each collection runs the body again, so it sees the state value at that moment.
     */
    suspend operator fun invoke(
        click: BusinessReviewsIntent.ReviewPhotoClick
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> =
        flow(reviewPhotoClickBody(state, click, processor))
}
