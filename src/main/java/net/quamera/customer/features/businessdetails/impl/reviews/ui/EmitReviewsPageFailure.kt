/*
 * Reports a failed reviews page load by emitting a failure result for the requested page, then a
 * generic error toast as a side effect.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal suspend fun FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>.emitReviewsPageFailure(
        params: BusinessReviewsProcessor.ReviewsLoadParams
) {
    // Only the page reaches the result; the params' filters and sorting are not passed on.
    emit(result(BusinessReviewsResult.ReviewsLoadFailed(params.page)))
    emit(sideEffect(BusinessReviewsSideEffect.ShowToast(genericErrorToast())))
}
