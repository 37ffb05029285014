package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

// Turns a business click into a side effect that opens the business details.
class BusinessClickMapCollector(private val downstream: FlowCollector<Output<UserReviewsUiState, UserReviewsSideEffect>>) : FlowCollector<UserReviewsIntent.BusinessClick> {
    override suspend fun emit(value: UserReviewsIntent.BusinessClick) {
        // Each click yields exactly one output, emitted before the next click is taken, and the
        // business id passes through unchanged.
        val mapped = sideEffect(UserReviewsSideEffect.NavigateToBusinessDetails(value.businessId))
        downstream.emit(mapped)
    }
}
