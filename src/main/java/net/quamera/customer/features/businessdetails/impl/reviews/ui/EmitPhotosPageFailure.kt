/*
 * Reports a failed photo page load by emitting a failure result for that page, followed by a
 * generic error toast as a side effect.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal suspend fun FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>.emitPhotosPageFailure(
        page: Int
) {
    emit(result(BusinessReviewsResult.PhotosLoadFailed(page)))
    // The toast is always emitted after the failure result, never before it.
    emit(sideEffect(BusinessReviewsSideEffect.ShowToast(genericErrorToast())))
}
