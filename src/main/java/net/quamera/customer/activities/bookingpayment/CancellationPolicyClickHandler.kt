/*
 * Sends a click on the cancellation policy span to the view model, whatever tag was clicked.
 */
package net.quamera.customer.activities.bookingpayment

import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel

private class CancellationPolicyClickHandler(
    private val viewModel: BookingSummaryAndTransactionViewModel,
) : (String) -> Unit {
    /**
     * The tag is not checked, so every tagged span wired to this handler triggers the same call.
     */
    override fun invoke(tag: String) {
        viewModel.onCancellationPolicySpanClicked()
    }
}
