/*
 * Shows typed numbers through a DecimalFormat, grouping the integer part and appending the
 * fraction with the format's decimal separator; the offset mapping shifts cursor positions by the
 * number of one-character separators before them.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.text.DecimalFormat
import kotlin.math.min

internal class DecimalVisualTransformation(private val decimalFormat: DecimalFormat) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Split before the dot, so the fraction part keeps its leading separator
        val separated = text.split(Regex("(?=\\.)"))
        val integer = separated.firstOrNull().orEmpty()
        val decimals = separated.getOrNull(1).orEmpty()
        // Length of the leftmost group, e.g. "1234567" with size 3 gives 1; with grouping off,
        // offsets map unchanged.
        val firstGroupLength =
            if (decimalFormat.isGroupingUsed) {
                if (integer.length % decimalFormat.groupingSize == 0) {
                    decimalFormat.groupingSize
                } else {
                    integer.length % decimalFormat.groupingSize
                }
            } else {
                text.length
            }
        // An integer part that isn't a number, including empty input, shows as empty text.
        val newText =
            integer.toBigDecimalOrNull()?.let { decimalFormat.format(it) + decimals.replace('.', decimalFormat.decimalFormatSymbols.decimalSeparator) }.orEmpty()
        return TransformedText(
            AnnotatedString(newText),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    if (newText.isEmpty()) return 0
                    val adjusted = min(offset, integer.length)
                    return if (adjusted in 0..firstGroupLength) {
                        offset
                    } else {
                        // Adds one separator per group after the first, e.g. offset 5 in "1234567"
                        // maps to 7 in "1,234,567".
                        offset + 1 + (adjusted - firstGroupLength - 1) / decimalFormat.groupingSize
                    }
                }

                override fun transformedToOriginal(offset: Int): Int {
                    val adjusted = min(offset, newText.length - decimals.length)
                    return if (adjusted in 0..firstGroupLength) {
                        offset
                    } else {
                        // Inverse, since each later group spans groupingSize + 1 shown characters,
                        // e.g. 5 maps back to 4.
                        offset - 1 - (adjusted - firstGroupLength - 1) / (decimalFormat.groupingSize + 1)
                    }
                }
            }
        )
    }
}
