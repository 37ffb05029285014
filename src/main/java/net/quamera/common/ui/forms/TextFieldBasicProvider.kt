/*
 * Supplies the preview inputs. Each preview using this provider renders once per value: empty text
 * and then filled text, with a shared label and a no-op change callback.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class TextFieldBasicProvider : PreviewParameterProvider<TextFieldBaseParams> {
    private val basicParams = TextFieldBaseParams(
        text = "",
        label = "Label",
        onValueChange = {},
    )
    override val values = sequenceOf(
        basicParams,
        basicParams.copy(
            text = "Filled text"
        ),
    )
}
