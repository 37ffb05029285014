/*
 * Supplies two sample AddNewPaymentRowParams, one tinted ContentPrimary and one ContentSea, each
 * with an empty onClick, so the row can be previewed in both tints.
 */
package net.quamera.customer.views.compose.payments

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.common.ui.utils.QuameraColor

internal class AddNewPaymentRowPreviewProvider : PreviewParameterProvider<AddNewPaymentRowParams> {

    override val values: Sequence<AddNewPaymentRowParams> = sequenceOf(
        AddNewPaymentRowParams(
            color = QuameraColor.ContentPrimary,
            onClick = {},
        ),
        AddNewPaymentRowParams(
            color = QuameraColor.ContentSea,
            onClick = {},
        )
    )
}
