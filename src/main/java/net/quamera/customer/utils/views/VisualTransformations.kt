/*
 * Formats raw text-field input for display in Compose, and each transformation maps cursor
 * positions between the raw and shown text. Expiry dates and card numbers reuse shared chunking
 * helpers, while the gift card code has its own transformation.
 */
package net.quamera.customer.utils.views

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.Locale
import net.quamera.common.ui.utils.CreditCardUtils
import net.quamera.common.ui.utils.VisualTransformations.ChunkedSeparatedVisualTransformation

object VisualTransformations {

    private const val BGC_CODE_FIRST_DASH_INDEX = 3
    private const val BGC_CODE_SECOND_DASH_INDEX = 7
    private const val FOUR_CHARACTER_CHUNK_LENGTH = 4

    val creditCardNumber = CreditCardUtils.creditCardNumberVisualTransformations

    /**
     * MMYY shown as MM/YY.
     */
    val creditCardExpiryDate = ChunkedSeparatedVisualTransformation(chunkSize = 2, separator = "/")

    /**
     * Adds a dash after the fourth and eighth raw characters and upper-cases the result, so
     * "abcd1234xyz" shows as "ABCD-1234-XYZ". An eight-character input also ends with a dash.
     */
    val quameraGiftCard = VisualTransformation { text ->
        var index = 0
        val builder = buildString {
            text.forEach { char ->
                append(char)
                val suffix = when (index) {
                    in listOf(BGC_CODE_FIRST_DASH_INDEX, BGC_CODE_SECOND_DASH_INDEX) -> "-"
                    else -> ""
                }
                append(suffix)
                index++
            }
        }.uppercase(Locale.ROOT)

        val includingDashesAndOmitSpaceLength = 12
        // The cursor offset is shifted by one only when the raw input is exactly 12 characters
        // long.
        val correctingNumber = if (text.text.length == includingDashesAndOmitSpaceLength) 1 else 0
        val offset = object : OffsetMapping {
            // Accounts for the dash inserted after every four-character chunk
            override fun originalToTransformed(offset: Int): Int =
                offset + (offset - correctingNumber) / FOUR_CHARACTER_CHUNK_LENGTH

            // Subtracts one for every five shown characters. For example, shown offset 5, just
            // after the first dash, maps back to raw offset 4.
            override fun transformedToOriginal(offset: Int): Int =
                offset - offset / (FOUR_CHARACTER_CHUNK_LENGTH + 1)
        }
        TransformedText(AnnotatedString(builder), offset)
    }
}
