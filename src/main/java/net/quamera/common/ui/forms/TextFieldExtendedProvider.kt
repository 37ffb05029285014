/*
 * Feeds six TextFieldExtendedParams samples to Compose previews. The first is a plain field with
 * filled text and a label, and each of the others adds one start or end decoration kind to a copy
 * of that same base.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.R

class TextFieldExtendedProvider : PreviewParameterProvider<TextFieldExtendedParams> {

    private val basicParams = TextFieldExtendedParams(
        TextFieldBaseParams(
            text = "Filled text",
            label = "Label",
            onValueChange = {}
        )
    )

    /**
     * Start and end elements are never combined here, since each copy sets just one of them. Both
     * icon cases reuse the payments_card drawable.
     */
    override val values = sequenceOf(
        basicParams,
        basicParams.copy(startElement = TextFieldExtendedParams.StartElement.Text(text = "Text")),
        basicParams.copy(startElement = TextFieldExtendedParams.StartElement.Icon(icon = R.drawable.payments_card)),
        basicParams.copy(endElement = TextFieldExtendedParams.EndElement.Text(text = "Text")),
        basicParams.copy(
            endElement = TextFieldExtendedParams.EndElement.TextExtended(
                label = "Label",
                value = "Value"
            )
        ),
        basicParams.copy(
            endElement = TextFieldExtendedParams.EndElement.IconAndText(
                text = "Text",
                icon = R.drawable.payments_card
            )
        ),
    )
}
