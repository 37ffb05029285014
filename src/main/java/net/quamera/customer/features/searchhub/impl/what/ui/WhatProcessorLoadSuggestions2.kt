package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Handles search suggestions loading failure,
 * emits a failure result & a generic error toast side effect.
 */
internal suspend fun FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>.whatProcessorLoadSuggestions2(
    throwable: Throwable,
) {
    // The failure result is emitted before the toast side effect, and any failure gets the same
    // generic toast.
    emit(result(WhatResult.SuggestionsFailed))
    emit(sideEffect(WhatSideEffect.ShowError(genericErrorToast())))
}
