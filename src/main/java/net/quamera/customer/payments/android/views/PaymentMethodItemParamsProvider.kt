/*
 * Supplies three sample rows for Compose previews: a Visa card with a masked number and expiry
 * text, a Blik row with its bottom separator hidden, and a Google Pay row that relies on the
 * constructor defaults.
 */
package net.quamera.customer.payments.android.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.basic.R

/**
 * The samples call the constructor directly with literal text, so previews do not go through
 * `create`, resource strings or `CreditCardUtils` formatting.
 */
internal class PaymentMethodItemParamsProvider : PreviewParameterProvider<PaymentMethodItemParams> {
    override val values = sequenceOf(
        PaymentMethodItemParams(
            iconRes = R.drawable.payments_cards_visa,
            mainText = "•".repeat(4) + " " + "4242",
            subText = "Valid: 12/30",
            topSeparatorVisible = false,
            bottomSeparatorVisible = true,
        ),
        PaymentMethodItemParams(
            iconRes = R.drawable.payments_cards_blik,
            mainText = "BLIK",
            subText = null,
            topSeparatorVisible = true,
            bottomSeparatorVisible = false,
        ),
        PaymentMethodItemParams(
            iconRes = R.drawable.payments_cards_gpay,
            mainText = "Google Pay",
            subText = null,
        ),
    )
}
