/*
 * Builds a lambda that forwards each BLIK code string it receives to the view model's
 * onBlikCodeChanged.
 */
package net.quamera.customer.activities.bookingpayment

import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel

private fun blikCodeChangedHandler(viewModel: BookingSummaryAndTransactionViewModel): (String) -> Unit =
    { code -> viewModel.onBlikCodeChanged(code) }
