/*
 * A function object that takes a prepayment amount and adds prepayment rows to a payment summary
 * list. It inserts the prepayment row near the top and appends a prepayment total row built from
 * the payment's prepayment with tax.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams

private class PrepaymentSummaryAdder(
        private val list: MutableList<PaymentSummaryItemParams>,
        private val payment: AppointmentPayment,
        private val viewModel: BookingPaymentViewModel
) : (Double) -> Boolean {

    /**
     * With a cancellation fee, the deposit row is expected at index 0, so the prepayment goes to
     * index 1 and the list reads [deposit, prepayment, …, total]. Without one, the prepayment goes
     * first. Index 1 needs at least one row already in the list, or add throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(it: Double): Boolean {
        // Prepayment, placed after the deposit line when there is one
        list.add(
                index = if (payment.hasCancellationFee()) 1 else 0,
                element = viewModel.createPaymentSummaryItemParams(
                        R.string.pos_transaction_prepayment,
                        it
                )
        )

        // Total
        return list.add(
                viewModel.createPaymentSummaryItemParams(
                        R.string.pos_transaction_prepayment_total,
                        payment.prepaymentWithTax,
                        true,
                        PaymentSummaryItemParams.BottomPadding.LARGE
                )
        )
    }
}
