package net.quamera.customer.features.searchhub.impl.what.ui.model

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

private val BoldStyle = SpanStyle(fontWeight = FontWeight.Bold)

/**
 * Makes this string bold except for the first case-insensitive match of [query],
 * which keeps the caller's default text style. An empty [query] leaves the string unstyled.
 */
fun String.withQueryNotBold(query: String): AnnotatedString {
    // With an empty query, indexOf would match at 0 and the whole string would be bolded, so
    // return plain text first.
    if (query.isEmpty()) return AnnotatedString(this)
    val matchIndex = indexOf(query, ignoreCase = true)
    if (matchIndex == -1) {
        // With no match the entire string is bold.
        return buildAnnotatedString { withStyle(BoldStyle) { append(this@withQueryNotBold) } }
    }
    val endIndex = matchIndex + query.length
    return buildAnnotatedString {
        // The bold prefix and suffix are added only when non-empty. Example: "Haircut" with "CUT"
        // gives bold "Hair" and plain "cut".
        if (matchIndex > 0) {
            withStyle(BoldStyle) { append(this@withQueryNotBold.substring(0, matchIndex)) }
        }
        append(this@withQueryNotBold.substring(matchIndex, endIndex))
        if (endIndex < this@withQueryNotBold.length) {
            withStyle(BoldStyle) { append(this@withQueryNotBold.substring(endIndex)) }
        }
    }
}
