/*
 * Zero-argument callback forwarding to onPeakHoursButtonClicked on the given view model.
 */
package net.quamera.customer.mvvm.bookingpayment

internal class PeakHoursButtonClickedReference(private val model: OldBookingSummaryAndTransactionViewModel) : Function0<Unit> {
    override fun invoke() {
        model.onPeakHoursButtonClicked()
    }
}
