/*
 * Appends one travel fee row, pairing the localized title with the fee string exactly as passed
 * in, and returns MutableList.add's result.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.R
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams

internal class TravelFeeItemAdder(
    private val items: MutableList<PaymentSummaryItemParams>,
    private val model: OldBookingSummaryAndTransactionViewModel,
) : Function1<String, Boolean> {
    override fun invoke(travelFee: String): Boolean =
        items.add(
            PaymentSummaryItemParams(
                model.getString(R.string.traveling_travel_fee),
                travelFee,
            ),
        )
}
