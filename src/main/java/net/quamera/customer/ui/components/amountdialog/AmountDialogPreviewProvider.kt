/*
 * Supplies Compose preview samples of the amount dialog: a prefilled amount, an empty one, and an
 * out-of-range amount with an error.
 */
package net.quamera.customer.ui.components.amountdialog

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.shared.resources.text.textResource

internal class AmountDialogPreviewProvider : PreviewParameterProvider<AmountDialogParams> {

    /**
     * Shared description and symbol; each sample copies it, changing only the amount and error.
     */
    private val baseParams = AmountDialogParams(
        description = textResource("Enter an amount between $50 to $200."),
        symbol = "$",
    )

    override val values: Sequence<AmountDialogParams> = sequenceOf(
        baseParams.copy(
            initialAmount = 75,
        ),
        baseParams,
        baseParams.copy(
            initialAmount = 225,
            error = textResource("Your purchase amount must be between $50 and $200."),
        ),
    )
}
