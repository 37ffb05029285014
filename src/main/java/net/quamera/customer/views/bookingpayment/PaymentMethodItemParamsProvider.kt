/*
 * Gives the Compose preview two sample rows with the change button hidden: a card entry with an
 * expiry line, and a Google Pay entry without one.
 */
package net.quamera.customer.views.bookingpayment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.customer.R

internal class PaymentMethodItemParamsProvider : PreviewParameterProvider<PaymentMethodItemParams> {
    /**
     * Each trailing {} is a no-op onChangeClick. viewType keeps its default of 0.
     */
    override val values: Sequence<PaymentMethodItemParams> = sequenceOf(
        PaymentMethodItemParams(
            iconRes = R.drawable.payments_cards_mastercard,
            mainText = "•".repeat(4) + " 1234",
            subText = "Valid: 01/23",
            isChangeButtonVisible = false,
        ) {},
        PaymentMethodItemParams(
            iconRes = R.drawable.payments_cards_gpay,
            mainText = "Google Pay",
            subText = null,
            isChangeButtonVisible = false,
        ) {}
    )
}
