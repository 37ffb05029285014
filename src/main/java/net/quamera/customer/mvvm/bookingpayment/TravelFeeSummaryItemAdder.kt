/*
 * Appends a travel-fee row to the end of a payment summary list and returns the result of add.
 * Unlike the other adders, it takes an already formatted string rather than a Double and builds
 * the row directly, not through createPaymentSummaryItemParams.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.R
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams

private class TravelFeeSummaryItemAdder(
        private val list: MutableList<PaymentSummaryItemParams>,
        private val viewModel: BookingPaymentViewModel
) : (String) -> Boolean {

    override fun invoke(it: String) = list.add(
            PaymentSummaryItemParams(
                    viewModel.getString(R.string.traveling_travel_fee),
                    it
            )
    )
}
