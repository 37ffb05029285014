/*
 * A no-argument callback that has the view model request the gift card wallet and navigate on.
 */
package net.quamera.customer.mvvm.bookingpayment

private class GiftCardsWalletRequest(private val viewModel: BookingPaymentViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.requestGiftCardsWalletAndNavigateToCorrectScreen()
    }
}
