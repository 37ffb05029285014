package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.text.DecimalFormat
import kotlin.sequences.sequenceOf

private class TextFieldDecimalPreviewProvider : PreviewParameterProvider<TextFieldDecimalParams> {

    /**
     * Every entry below is a shallow copy of this one, so all of them share this single
     * DecimalFormat instance. Changing its settings affects every preview.
     */
    private val baseParams = TextFieldDecimalParams(
        decimal = "",
        mode = TextFieldDecimalParams.Mode.Decimal(
            format = DecimalFormat(),
            currencySymbol = "$"
        ),
        label = "Label",
        onValueChange = {}
    )

    /**
     * Covers empty and filled values in both decimal and integer modes, plus an end element. Each
     * entry is rendered as a separate preview.
     */
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(decimal = "123123.12"),
        baseParams.copy(
            mode = TextFieldDecimalParams.Mode.Integer(
                sign = "%"
            )
        ),
        baseParams.copy(
            endElement = TextFieldExtendedParams.EndElement.TextExtended(
                label = "REMAINING",
                value = "$29.99"
            )
        ),
        baseParams.copy(
            decimal = "10",
            mode = TextFieldDecimalParams.Mode.Integer(
                sign = "%"
            )
        ),
    )
}
