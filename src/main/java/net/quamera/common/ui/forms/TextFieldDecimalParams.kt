/*
 * Describes a numeric text field and the Mode rules that check and normalise its text. On each
 * edit, formatNumberAfterValueChange returns null for text it rejects, or the text to show,
 * clamped when limitMaxValueOnChange is set. formatNumberAfterDefocusing clamps to a range whose
 * minimum is the defocus minimum.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardActions
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale
import net.quamera.common.ui.utils.ClickableItem

@Suppress("MagicNumber")
data class TextFieldDecimalParams(
    val text: String,
    val mode: Mode,
    val label: String,
    val enabled: Boolean = true,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val size: FormLayoutParams.Size = FormLayoutParams.Size.Small,
    val fitLayoutHeight: Boolean = false,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val endElement: TextFieldExtendedParams.EndElement? = null,
    val onValueChange: (value: String) -> Unit,
    val onErrorCleared: () -> Unit = {},
    val hint: ClickableItem = ClickableItem.Hide,
) {
    companion object;

    sealed class Mode {
        abstract val symbol: String
        abstract val limitMaxValueOnChange: Boolean

        /**
         * On value change the lower bound is 0; only defocusing uses the configured defocus
         * minimum.
         */
        protected abstract fun toMinMaxLimitedString(value: String, onDefocus: Boolean): String

        data class Decimal(
            val decimalFormat: DecimalFormat,
            override val symbol: String,
            override val limitMaxValueOnChange: Boolean = false,
            private val limitedMinValueOnDefocus: Double = 0.0,
            private val maxValue: Double = 1_000_000_000_000.0,
        ) : Mode() {

            // Regex that means a pure number value (first part), followed by group of characters
            // that are limited by compatibility to the given decimal count.
            private val fractionRegex: String =
                "\\d+(\\.\\d{0,${decimalFormat.maximumFractionDigits}})?"

            /**
             * With two fraction digits, "1." passes, "1.234", ".5" and "-1" give null, and "007.5"
             * becomes "7.5". The trailing replace keeps a single zero before the point, so "00.5"
             * becomes "0.5" and "0" stays.
             */
            override fun formatNumberAfterValueChange(
                value: String,
            ): String? = if (value.isEmpty()) {
                value
            } else if (value.toDoubleOrNull() == null || !value.matches(Regex(fractionRegex))) {
                null
            } else if (limitMaxValueOnChange) {
                toMinMaxLimitedString(value, false)
            } else {
                value
            }?.replaceFirst(Regex("^0+(?=[^.])"), "")

            override fun toMinMaxLimitedString(value: String, onDefocus: Boolean): String {
                val minValue = if (onDefocus) limitedMinValueOnDefocus else 0.0
                val doubleValue = value.toDoubleOrNull()
                // && binds before ||, so text that is not a number is always returned as is.
                // In-range text is returned untouched only on change, while defocusing always
                // reformats.
                if (doubleValue == null || (minValue <= doubleValue &&
                        doubleValue <= maxValue) && !onDefocus) {
                    return value
                }
                // Example with max 1e12 and two fraction digits: "2000000000000" is clamped to
                // 1.0E12 and printed as "1000000000000.00".
                return doubleValue.coerceIn(minValue, maxValue)
                    .let { BigDecimal(it.toString()) }
                    .let { applyFractionFormatting(it) }
            }

            /**
             * Locale.US keeps '.' as the separator, matching fractionRegex.
             */
            private fun applyFractionFormatting(value: BigDecimal) =
                "%.${decimalFormat.maximumFractionDigits}f".format(Locale.US, value)
        }

        data class Integer(
            override val symbol: String,
            override val limitMaxValueOnChange: Boolean = false,
            private val limitedMinValueOnDefocus: Int = 0,
            private val maxValue: Int = Int.MAX_VALUE,
        ) : Mode() {
            /**
             * Text outside the Int range, such as "3000000000", also yields null. Otherwise "007"
             * is normalised to "7", while "-5" passes unless limiting is on.
             */
            override fun formatNumberAfterValueChange(
                value: String,
            ): String? = if (value.isEmpty()) {
                value
            } else if (value.toIntOrNull() == null) {
                null
            } else if (limitMaxValueOnChange) {
                toMinMaxLimitedString(value, false)
            } else {
                value.toIntOrNull()?.toString()
            }

            override fun toMinMaxLimitedString(value: String, onDefocus: Boolean): String {
                val minValue = if (onDefocus) limitedMinValueOnDefocus else 0
                val intValue = value.toIntOrNull()
                // For example, with a defocus minimum of 1, "0" becomes "1". Text that does not
                // parse is returned unchanged.
                return intValue?.coerceIn(minValue, maxValue)?.toString() ?: value
            }
        }

        internal fun formatNumberAfterDefocusing(
            value: String,
        ) =
            toMinMaxLimitedString(value, true)

        /**
         * A null result means the edit is rejected.
         */
        internal abstract fun formatNumberAfterValueChange(
            value: String,
        ): String?
    }
}
