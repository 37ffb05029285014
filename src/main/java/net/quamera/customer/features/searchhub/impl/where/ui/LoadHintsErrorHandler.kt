package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Handles errors while loading hints: builds a generic error toast and emits it
 * both as [WhereResult.HintsFailed] and as a [WhereSideEffect.ShowError] side effect.
 */
internal suspend fun FlowCollector<Output<WhereIntent, WhereResult, WhereSideEffect>>.handleLoadHintsError(
    e: Throwable,
) {
    // The same toast params go into both the result and the side effect, so the state and the
    // shown toast describe one error.
    val errorToastParams = genericErrorToast()
    emit(result(WhereResult.HintsFailed(error = errorToastParams)))
    emit(sideEffect(WhereSideEffect.ShowError(toastParams = errorToastParams)))
}
