/*
 * Action that has the view model fetch the gift cards wallet and go to the matching screen.
 */
package net.quamera.customer.mvvm.bookingpayment

private class RequestGiftCardsWalletAction(
    private val viewModel: BookingSummaryAndTransactionViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.requestGiftCardsWalletAndNavigateToCorrectScreen()
}
