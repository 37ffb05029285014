/*
 * Turns a discount amount into a labelled payment summary row, with the amount parsed through the
 * cached currency.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.customer.R
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams

internal class DiscountSummaryItem(
    private val viewModel: AppointmentDetailsViewModel,
) : (Double) -> PaymentSummaryItemParams? {
    /**
     * The result is null when no currency is cached or parsing gives null, and then no row is
     * built.
     */
    override fun invoke(value: Double) = viewModel.cacheResolver.currency
        ?.parseDouble(value)
        ?.let {
            PaymentSummaryItemParams(
                value = it,
                info = viewModel.getString(R.string.pos_transaction_discount)
            )
        }
}
