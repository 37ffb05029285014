/*
 * Builds a no-argument lambda that, when called, tells the view model to clear the BLIK code
 * error.
 */
package net.quamera.customer.activities.bookingpayment

import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndTransactionViewModel

private fun blikCodeErrorClearedHandler(viewModel: BookingSummaryAndTransactionViewModel): () -> Unit =
    { viewModel.onBlikCodeErrorCleared() }
