/*
 * Puts a deposit row at the top of a payment summary list and appends a bold cancellation-fee
 * total; invoking it with the deposit returns the result of the final add.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams

private class PrepaymentDepositAdder(
    private val items: MutableList<PaymentSummaryItemParams>,
    private val viewModel: BookingSummaryAndPaymentViewModel,
    private val appointmentPayment: AppointmentPayment,
) : (Double) -> Boolean {
    override fun invoke(deposit: Double): Boolean {
        // Index 0 works even when the list is empty.
        items.add(
            0,
            viewModel.createPaymentSummaryItemParams(
                string = R.string.pos_transactions_item_title_deposit,
                amount = deposit,
            )
        )
        // The total uses cancellationFeeWithTax, not the deposit passed in.
        return items.add(
            viewModel.createPaymentSummaryItemParams(
                string = R.string.pos_transactions_total_cancellation_fee,
                amount = appointmentPayment.cancellationFeeWithTax,
                boldItem = true,
                bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
            )
        )
    }
}
