/*
 * Click action that forwards to the view model's confirm button handler.
 */
package net.quamera.customer.mvvm.bookingpayment

private class ConfirmButtonClickAction(
    private val viewModel: BookingSummaryAndTransactionViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onConfirmButtonClicked()
}
