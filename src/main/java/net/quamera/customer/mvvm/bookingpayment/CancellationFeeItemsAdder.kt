/*
 * Builds the cancellation-fee rows of a shared payment summary list. When called with a deposit
 * amount, it puts a deposit row at the front of the list. It then appends a total row that carries
 * the appointment's tax-inclusive cancellation fee.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams

internal class CancellationFeeItemsAdder(
    private val items: MutableList<PaymentSummaryItemParams>,
    private val model: OldBookingSummaryAndTransactionViewModel,
    private val appointmentPayment: AppointmentPayment,
) : Function1<Double, Boolean> {
    override fun invoke(deposit: Double): Boolean {
        // Index 0 keeps the deposit row first, and PrepaymentItemsAdder inserts at index 1 to
        // follow it.
        items.add(
            0,
            model.createPaymentSummaryItemParams(
                feeInfoResId = R.string.pos_transactions_item_title_deposit,
                feeValue = deposit,
            ),
        )

        // The Boolean returned is MutableList.add's result for this total row.
        return items.add(
            model.createPaymentSummaryItemParams(
                feeInfoResId = R.string.pos_transactions_total_cancellation_fee,
                feeValue = appointmentPayment.cancellationFeeWithTax,
                forTotal = true,
                bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
            ),
        )
    }
}
