/*
 * Works out a card's brand, and with it the brand's logo, from the issuer digits at the start of
 * the number. It also splits card numbers into blocks of four with a space between them. In the
 * editable field this happens through a VisualTransformation, whose offset mapping moves the
 * cursor across the inserted spaces. The read-only form builds the same grouped string directly.
 */
package net.quamera.common.ui.utils

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import net.quamera.common.ui.R

object CreditCardUtils {

    private const val GROUP_SIZE = 4

    enum class CardBrand(@DrawableRes val logoRes: Int) {
        VISA(R.drawable.payments_cards_visa),
        MASTERCARD(R.drawable.payments_cards_mastercard),
        AMEX(R.drawable.payments_cards_amex),
        DISCOVER(R.drawable.payments_cards_discover),
        MAESTRO(R.drawable.payments_cards_maestro),
        JCB(R.drawable.payments_cards_jcb),
        UNKNOWN(R.drawable.payments_card);

        companion object {
            /** Tells the brand from the card number's leading digits (its issuer range). */
            fun fromCardNumber(cardNumber: String): CardBrand {
                val digits = cardNumber.filter { it.isDigit() }
                // Reads only as many leading digits as the range has, and fails when there are too
                // few: "2221…" matches 2221..2720, but "222" fails rather than matching.
                fun startsIn(length: Int, range: IntRange): Boolean =
                    digits.length >= length && digits.take(length).toInt() in range
                // The first match wins, so VISA takes anything starting with 4 before any other
                // rule is tried, and a number with no digits at all ends in UNKNOWN.
                return when {
                    digits.startsWith("4") -> VISA
                    startsIn(2, 34..34) || startsIn(2, 37..37) -> AMEX
                    startsIn(2, 51..55) || startsIn(4, 2221..2720) -> MASTERCARD
                    startsIn(4, 6011..6011) || startsIn(2, 65..65) || startsIn(3, 644..649) -> DISCOVER
                    startsIn(4, 3528..3589) -> JCB
                    startsIn(2, 50..50) || startsIn(2, 56..58) || startsIn(2, 63..63) || startsIn(2, 67..67) -> MAESTRO
                    else -> UNKNOWN
                }
            }
        }
    }

    /** Shows the card number in groups of four, e.g. "4242424242424242" as "4242 4242 4242 4242". */
    val creditCardNumberVisualTransformations = VisualTransformation { text ->
        val raw = text.text
        val grouped = raw.chunked(GROUP_SIZE).joinToString(" ")
        TransformedText(
            AnnotatedString(grouped),
            object : OffsetMapping {
                // Each full group before the cursor adds one space. Offset 4 stays 4, which is the
                // end of the first group before its space. Offset 5 becomes 6, and 0 stays 0.
                override fun originalToTransformed(offset: Int): Int =
                    offset + (offset - 1).coerceAtLeast(0) / GROUP_SIZE

                // Each block of five shown characters holds one space, so shown offset 5 maps to 4
                // and 6 maps to 5, clamped to the raw length.
                override fun transformedToOriginal(offset: Int): Int =
                    (offset - offset / (GROUP_SIZE + 1)).coerceIn(0, raw.length)
            }
        )
    }

    /** The read-only card number, spaces removed and regrouped in fours like the editable field. */
    fun formatReadOnlyCardNumberInput(cardNumber: String): String =
        cardNumber.filterNot { it.isWhitespace() }.chunked(GROUP_SIZE).joinToString(" ")
}
