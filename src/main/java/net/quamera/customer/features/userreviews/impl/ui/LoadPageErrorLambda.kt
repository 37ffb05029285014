/*
 * Handles a failed page load by emitting two outputs in order: a `PageFailed` result for the
 * reducer, then a `ShowError` side effect with a generic error toast.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/** Error handler lambda from [loadPage]. */
internal class LoadPageErrorLambda {
    /**
     * The throwable is never read, so every failure produces the same result and the same toast.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>>,
        e: Throwable,
    ) {
        collector.emit(result(UserReviewsResult.PageFailed))
        collector.emit(
            sideEffect(
                UserReviewsSideEffect.ShowError(genericErrorToast()),
            ),
        )
    }
}
