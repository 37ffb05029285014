/*
 * Supplies previews with two gift-card params that have no-op callbacks: one without a discount
 * (Add mode) and one with a discount string (More mode).
 */
package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class QuameraGiftCardItemPreviewProvider : PreviewParameterProvider<QuameraGiftCardItemParams> {
    override val values: Sequence<QuameraGiftCardItemParams> = sequenceOf(
        QuameraGiftCardItemParams.create(null) {},
        QuameraGiftCardItemParams.create("-80.00zł") {}
    )
}
