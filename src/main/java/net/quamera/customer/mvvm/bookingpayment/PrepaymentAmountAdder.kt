/*
 * Inserts a prepayment row into a payment summary list and appends a bold prepayment total;
 * invoking it with an amount returns the result of the final add.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams

private class PrepaymentAmountAdder(
    private val items: MutableList<PaymentSummaryItemParams>,
    private val appointmentPayment: AppointmentPayment,
    private val viewModel: BookingSummaryAndPaymentViewModel,
) : (Double) -> Boolean {
    override fun invoke(prepayment: Double): Boolean {
        // The row goes second when a cancellation fee is present and first otherwise; index 1
        // needs a non-empty list, or add throws.
        items.add(
            index = if (appointmentPayment.hasCancellationFee()) 1 else 0,
            element = viewModel.createPaymentSummaryItemParams(
                string = R.string.pos_transaction_prepayment,
                amount = prepayment,
            )
        )
        // The total shows prepaymentWithTax, not the amount passed in.
        return items.add(
            viewModel.createPaymentSummaryItemParams(
                string = R.string.pos_transaction_prepayment_total,
                amount = appointmentPayment.prepaymentWithTax,
                boldItem = true,
                bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
            )
        )
    }
}
