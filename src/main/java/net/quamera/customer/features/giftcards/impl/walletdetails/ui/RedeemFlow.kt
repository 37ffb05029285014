package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.toast.ToastParams

// Outputs a `RedeemStarted` event, then attempts `redeemCode`. On success emits Finished and reloads; on failure
// maps the thrown exception to a Finished + ShowToast pair. Cancellation propagates intact.
internal suspend fun FlowCollector<Output<GiftCardsWalletDetailsContract.Intent, GiftCardsWalletDetailsContract.Result, GiftCardsWalletDetailsContract.SideEffect>>.redeemFlow(
    processor: GiftCardsWalletDetailsProcessor,
    intent: GiftCardsWalletDetailsContract.Intent.Redeem,
) {
    // Every path below emits RedeemFinished after this, closing the started state even when
    // redeeming fails.
    emit(result(GiftCardsWalletDetailsContract.Result.RedeemStarted))
    try {
        // Throws `InvalidGiftCardCodeException` for invalid or expired codes (handled below with its own error
        // toast); other exceptions fall back to the generic error toast.
        processor.redeemCode(intent.code)
        emit(result(GiftCardsWalletDetailsContract.Result.RedeemFinished))
        emit(sideEffect(GiftCardsWalletDetailsContract.SideEffect.ShowToast(ToastParams(textResource("Code redeemed 🎉"), type = ToastParams.Type.Success))))
        // Reload the dashboard so it reflects the redeemed card.
        // `loadDashboard` is a `Flow<Output>`; subsequent emissions flow through to the caller's collector.
        emitAll(processor.loadDashboard())
    } catch (e: GiftCardsWalletDetailsProcessor.InvalidGiftCardCodeException) {
        // An invalid code ends without reloading the dashboard, as does the generic failure
        // branch.
        emit(result(GiftCardsWalletDetailsContract.Result.RedeemFinished))
        emit(sideEffect(GiftCardsWalletDetailsContract.SideEffect.ShowToast(ToastParams(textResource("That gift card code is invalid or expired"), type = ToastParams.Type.Error))))
    } catch (e: Exception) {
        // Rethrows if the coroutine has been cancelled.
        coroutineContext.ensureActive()
        emit(result(GiftCardsWalletDetailsContract.Result.RedeemFinished))
        emit(sideEffect(GiftCardsWalletDetailsContract.SideEffect.ShowToast(genericErrorToast())))
    }
}
