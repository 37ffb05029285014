/*
 * Supplies Compose previews with sample gift card item parameters, one per mode, each with a no-op
 * click handler.
 */
package net.quamera.customer.basic.android.views.compose.bookingpayment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class QuameraGiftCardItemPreviewProvider : PreviewParameterProvider<QuameraGiftCardItemParams> {

    /**
     * A null discount gives the Add mode; the formatted string gives More.
     */
    override val values: Sequence<QuameraGiftCardItemParams> = sequenceOf(
        QuameraGiftCardItemParams.create(
            discount = null,
            onButtonClicked = {},
        ),
        QuameraGiftCardItemParams.create(
            discount = "-80.00zł",
            onButtonClicked = {},
        ),
    )

}
