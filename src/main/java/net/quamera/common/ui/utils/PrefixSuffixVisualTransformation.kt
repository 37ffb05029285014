/*
 * Displays an optional prefix and suffix around text-field input without storing them in the
 * value, and shifts cursor offsets by the prefix length.
 */
package net.quamera.common.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class PrefixSuffixVisualTransformation(
    private val prefix: String?,
    private val suffix: String?,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            text = AnnotatedString((prefix ?: "") + text.text + (suffix ?: "")),
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    return offset + (prefix ?: "").length
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Offsets inside the prefix clamp to 0 and offsets inside the suffix clamp to
                    // the text end; with prefix "$" and text "12", 0 maps to 0 and 4 maps to 2.
                    return (offset - (prefix ?: "").length).coerceIn(0, text.text.length)
                }
            }
        )
    }
}
