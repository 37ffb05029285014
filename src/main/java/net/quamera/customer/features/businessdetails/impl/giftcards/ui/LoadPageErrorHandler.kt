/*
 * Reports a failed page load on the receiver collector: first a LoadFailed result, then a generic
 * error toast side effect.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal suspend fun FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>.loadPageError(
    e: Throwable
) {
    // The result is emitted before the toast, so the state update comes first.
    emit(result(GiftCardsResult.LoadFailed))
    emit(sideEffect(GiftCardsSideEffect.ShowToast(genericErrorToast())))
}
