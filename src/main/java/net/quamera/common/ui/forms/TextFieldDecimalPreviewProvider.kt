/*
 * Supplies five TextFieldDecimalParams samples to Compose preview tooling: empty decimal, filled
 * decimal, empty integer with a percent symbol, decimal with a "REMAINING" end element, and filled
 * integer.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.text.DecimalFormat
import kotlin.sequences.sequenceOf

internal class TextFieldDecimalPreviewProvider : PreviewParameterProvider<TextFieldDecimalParams> {

    private val baseParams = TextFieldDecimalParams(
        text = "",
        mode = TextFieldDecimalParams.Mode.Decimal(
            decimalFormat = DecimalFormat(),
            symbol = "$"
        ),
        label = "Label",
        onValueChange = {}
    )

    /**
     * Each copy overrides only the fields it names, so the label, the no-op callback and, unless
     * replaced, the dollar decimal mode all come from baseParams, and editing baseParams changes
     * every sample.
     */
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(text = "123123.12"),
        baseParams.copy(
            mode = TextFieldDecimalParams.Mode.Integer(
                symbol = "%"
            )
        ),
        baseParams.copy(
            endElement = TextFieldExtendedParams.EndElement.TextExtended(
                label = "REMAINING",
                value = "$29.99"
            )
        ),
        baseParams.copy(
            text = "10",
            mode = TextFieldDecimalParams.Mode.Integer(
                symbol = "%"
            )
        ),
    )
}
