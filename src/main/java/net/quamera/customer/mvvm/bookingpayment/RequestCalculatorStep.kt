/*
 * Suspending extension step that only delegates to the view model's requestCalculator.
 */
package net.quamera.customer.mvvm.bookingpayment

private suspend fun BookingSummaryAndTransactionViewModel.requestCalculatorStep() {
    this.requestCalculator()
}
