package net.quamera.customer.mvvm.bookingpayment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument bound reference; the name and signature strings must match
 * requestGiftCardsWalletAndNavigateToCorrectScreen, the method invoke calls.
 */
internal class GiftCardsWalletReference(private val model: OldBookingSummaryAndTransactionViewModel) :
    FunctionReferenceImpl(
        0,
        model,
        OldBookingSummaryAndTransactionViewModel::class.java,
        "requestGiftCardsWalletAndNavigateToCorrectScreen",
        "requestGiftCardsWalletAndNavigateToCorrectScreen()V",
        0,
    ),
    Function0<Unit> {
    override fun invoke() {
        model.requestGiftCardsWalletAndNavigateToCorrectScreen()
    }
}
