package net.quamera.customer.mvvm.bookingpayment

/**
 * Zero-argument bound reference whose invoke forwards to
 * requestGiftCardsWalletAndNavigateToCorrectScreen on the given model.
 */
internal class GiftCardsWalletReference(private val model: OldBookingSummaryAndTransactionViewModel) : Function0<Unit> {
    override fun invoke() {
        model.requestGiftCardsWalletAndNavigateToCorrectScreen()
    }
}
