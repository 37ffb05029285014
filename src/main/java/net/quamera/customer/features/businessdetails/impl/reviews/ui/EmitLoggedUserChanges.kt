/*
 * Collects the whole flow returned by loggedUserIdChanges for this processor, state and user id,
 * re-emitting each intent here and suspending until that flow completes.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<BusinessReviewsIntent>.emitLoggedUserChanges(
        processor: BusinessReviewsProcessor,
        state: StateFlow<BusinessReviewsState>,
        userId: Int?,
) {
    emitAll(loggedUserIdChanges(processor, state, userId))
}
