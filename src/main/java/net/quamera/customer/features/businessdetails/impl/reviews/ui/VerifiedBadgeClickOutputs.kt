/*
 * Turns a verified badge click into one NavigateToConfirmedClientInfo side effect, with no state
 * result.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * The intent's contents are not read, so every click gives the same output.
 */
fun verifiedBadgeClickOutputs(intent: BusinessReviewsIntent.VerifiedBadgeClick): Flow<Output<BusinessReviewsResult, BusinessReviewsSideEffect>> {
    return flow {
        emit(BusinessReviewsSideEffect.NavigateToConfirmedClientInfo.sideEffect())
    }
}
