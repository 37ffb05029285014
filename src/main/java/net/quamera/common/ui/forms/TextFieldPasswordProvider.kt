/*
 * Gives Compose previews a password field in two states, empty and filled, both copied from one
 * base with a no-op callback.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.sequenceOf

class TextFieldPasswordProvider : PreviewParameterProvider<TextFieldBaseParams> {

    private val basicParams = TextFieldBaseParams(
        text = "",
        label = "Password",
        onValueChange = {}
    )

    override val values = sequenceOf(
        basicParams,
        basicParams.copy(text = "erg2147!$124")
    )
}
