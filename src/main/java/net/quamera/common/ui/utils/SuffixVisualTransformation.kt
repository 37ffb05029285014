/*
 * Shows a fixed suffix after the field's text without putting it into the edited value.
 */
package net.quamera.common.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class SuffixVisualTransformation(private val suffix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val transformedText = AnnotatedString(text.text + suffix)

        val offsetMapping = object : OffsetMapping {
            // The suffix comes after the text, so offsets in the original text stay the same.
            override fun originalToTransformed(offset: Int): Int {
                return offset
            }

            // Clamps offsets that fall inside the suffix: with text "12" and suffix " kg",
            // transformed offset 4 maps to 2, the end of the real text.
            override fun transformedToOriginal(offset: Int): Int {
                return offset.coerceAtMost(text.length)
            }
        }

        return TransformedText(transformedText, offsetMapping)
    }
}
