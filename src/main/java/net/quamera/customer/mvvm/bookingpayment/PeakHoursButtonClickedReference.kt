package net.quamera.customer.mvvm.bookingpayment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument bound reference whose invoke forwards to onPeakHoursButtonClicked on the given
 * model.
 */
internal class PeakHoursButtonClickedReference(private val model: OldBookingSummaryAndTransactionViewModel) :
    FunctionReferenceImpl(0, model, OldBookingSummaryAndTransactionViewModel::class.java, "onPeakHoursButtonClicked", "onPeakHoursButtonClicked()V", 0),
    Function0<Unit> {
    override fun invoke() {
        model.onPeakHoursButtonClicked()
    }
}
