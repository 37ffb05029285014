/*
 * Builds the prepayment rows of a shared payment summary list. When called with the base price, it
 * inserts a prepayment row near the top of the list. It then appends a total row carrying the
 * appointment's tax-inclusive prepayment.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams

internal class PrepaymentItemsAdder(
    private val items: MutableList<PaymentSummaryItemParams>,
    private val appointmentPayment: AppointmentPayment,
    private val model: OldBookingSummaryAndTransactionViewModel,
) : Function1<Double, Boolean> {
    override fun invoke(baseprice: Double): Boolean {
        // The prepayment row goes after the deposit row when a cancellation fee is shown
        items.add(
            if (appointmentPayment.hasCancellationFee()) 1 else 0,
            model.createPaymentSummaryItemParams(
                feeInfoResId = R.string.pos_transaction_prepayment,
                feeValue = baseprice,
            ),
        )

        // The total row is appended after any existing totals.
        return items.add(
            model.createPaymentSummaryItemParams(
                feeInfoResId = R.string.pos_transaction_prepayment_total,
                feeValue = appointmentPayment.prepaymentWithTax,
                forTotal = true,
                bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
            ),
        )
    }
}
