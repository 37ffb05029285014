package net.quamera.common.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Formats the digits of a national phone number as they are typed, in the style of the country
 * that the prefix (e.g. "+48") belongs to. The prefix itself is shown beside the field.
 */
class PhoneNumberVisualTransformation(private val prefix: String) : VisualTransformation {

    private val regionCode: String = kotlin.runCatching {
        PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(prefix.filter { it.isDigit() }.toInt())
    }.getOrDefault(PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY)

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode)
        var formatted = digits
        digits.forEach { formatted = formatter.inputDigit(it) }
        // The formatter may give up and return the raw input, or change the digits it shows
        if (formatted.count { it.isDigit() } != digits.length) formatted = digits
        val transformed = formatted
        return TransformedText(
            AnnotatedString(transformed),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    if (offset <= 0) return 0
                    var seen = 0
                    transformed.forEachIndexed { index, char ->
                        if (char.isDigit() && ++seen == offset) return index + 1
                    }
                    return transformed.length
                }

                override fun transformedToOriginal(offset: Int): Int =
                    transformed.take(offset.coerceIn(0, transformed.length)).count { it.isDigit() }
            }
        )
    }

    override fun equals(other: Any?): Boolean =
        other is PhoneNumberVisualTransformation && other.prefix == prefix

    override fun hashCode(): Int = prefix.hashCode()
}
