package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

internal class ClientPhotoClickLambda(
    private val state: StateFlow<BusinessReviewsState>,
    private val processor: BusinessReviewsProcessor,
) {
    /**
     * Nothing runs at call time: clientPhotoClickBlock starts only when the returned flow is
     * collected, and runs again on every collection.
     */
    suspend operator fun invoke(
        it: BusinessReviewsIntent.ClientPhotoClick,
    ): Flow<
        Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>,
        > = flow { clientPhotoClickBlock(state, it, processor) }
}
