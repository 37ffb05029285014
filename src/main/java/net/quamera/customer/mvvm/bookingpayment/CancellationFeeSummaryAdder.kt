/*
 * A function object that takes a deposit amount and adds cancellation-fee rows to a payment
 * summary list. It inserts a deposit row at index 0, ahead of any existing rows, and appends a
 * total cancellation-fee row built from the payment's fee with tax.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams

private class CancellationFeeSummaryAdder(
        private val list: MutableList<PaymentSummaryItemParams>,
        private val viewModel: BookingPaymentViewModel,
        private val payment: AppointmentPayment
) : (Double) -> Boolean {

    /**
     * The row at index 0 is what PrepaymentSummaryAdder counts on when it inserts at index 1. The
     * result comes from appending the total row.
     */
    override fun invoke(it: Double): Boolean {
        // Deposit
        list.add(
                index = 0,
                element = viewModel.createPaymentSummaryItemParams(
                        R.string.pos_transactions_item_title_deposit,
                        it
                )
        )

        // Total
        return list.add(
                viewModel.createPaymentSummaryItemParams(
                        R.string.pos_transactions_total_cancellation_fee,
                        payment.cancellationFeeWithTax,
                        true,
                        PaymentSummaryItemParams.BottomPadding.LARGE
                )
        )
    }
}
