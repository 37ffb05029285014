/*
 * Displays input split into fixed-size chunks joined by a separator, and maps cursor offsets
 * between the raw and chunked text.
 */
package net.quamera.common.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

object VisualTransformations {

    class ChunkedSeparatedVisualTransformation(
        private val chunkSize: Int,
        private val separator: String,
    ) : VisualTransformation {
        override fun filter(text: AnnotatedString): TransformedText {
            return TransformedText(
                text = AnnotatedString(text = text.chunked(chunkSize).joinToString(separator)),
                offsetMapping = object : OffsetMapping {
                    override fun originalToTransformed(offset: Int): Int =
                        offset + (offset - 1) / chunkSize

                    override fun transformedToOriginal(offset: Int): Int =
                        offset - offset / (chunkSize + 1)
                }
            )
        }
    }
}
