package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Handles a failure while resolving a hint: ends the resolution state and shows a generic error toast.
 */
internal suspend fun FlowCollector<Output<WhereIntent, WhereResult, WhereSideEffect>>.handleHintResolutionError(
    e: Throwable,
) {
    // The result is emitted before the toast so isResolvingHint is already cleared when the error
    // appears.
    emit(result(WhereResult.HintResolutionFailed))
    emit(sideEffect(WhereSideEffect.ShowError(genericErrorToast())))
}
