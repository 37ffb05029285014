/*
 * Supplies sample parameters for previewing AddNewPaymentOptionRow, so one row can be checked in
 * two colors side by side.
 */
package net.quamera.customer.payments.android.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.QuameraColor

internal class AddNewPaymentOptionRowPreviewProvider :
    PreviewParameterProvider<AddNewPaymentOptionRowParams> {

    /**
     * There are two entries, one in ContentPrimary and one in ContentSea. Both use empty click
     * handlers, so tapping in a preview does nothing.
     */
    override val values: Sequence<AddNewPaymentOptionRowParams> = sequenceOf(
        AddNewPaymentOptionRowParams(
            color = QuameraColor.ContentPrimary,
            onClick = {},
        ),
        AddNewPaymentOptionRowParams(
            color = QuameraColor.ContentSea,
            onClick = { },
        ),
    )
}
