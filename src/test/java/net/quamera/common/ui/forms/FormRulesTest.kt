/*
 * Checks exact outputs for four things: the decimal and integer amount modes of
 * TextFieldDecimalParams, the cursor mapping of DecimalVisualTransformation, and PhoneNumberUtils'
 * prefix lookup, validation, splitting and formatting. Each test builds its subject directly and
 * asserts concrete strings or offsets. A null result marks input that is rejected.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.text.AnnotatedString
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import net.quamera.common.ui.utils.PhoneNumberUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The UI kit's input rules that the amount, tip and phone-number fields of the screens rest on. */
class FormRulesTest {

    /**
     * Pinning US symbols fixes ',' as the grouping sign and '.' as the decimal sign, whatever the
     * JVM's default locale.
     */
    private val twoDigits = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US))

    @Test
    fun decimalAmountIsCheckedWhileTypingAndLimitedWhenLeft() {
        val mode = TextFieldDecimalParams.Mode.Decimal(twoDigits, "$", limitedMinValueOnDefocus = 1.0, maxValue = 500.0)
        // While typing, leading zeros are dropped, and a third fraction digit or a comma gives
        // null. On defocus, values get two decimals and are clamped into 1.0..500.0, e.g. 0.2
        // becomes 1.00 and 900 becomes 500.00.
        assertEquals("7.5", mode.formatNumberAfterValueChange("007.5"))
        assertNull(mode.formatNumberAfterValueChange("7.555"))
        assertNull(mode.formatNumberAfterValueChange("7,5"))
        assertEquals("5.00", mode.formatNumberAfterDefocusing("5"))
        assertEquals("1.00", mode.formatNumberAfterDefocusing("0.2"))
        assertEquals("500.00", mode.formatNumberAfterDefocusing("900"))
    }

    @Test
    fun integerAmountRejectsTextAndIsLimitedWhenLeft() {
        val mode = TextFieldDecimalParams.Mode.Integer("%", limitMaxValueOnChange = true, limitedMinValueOnDefocus = 5, maxValue = 100)
        // limitMaxValueOnChange clamps 250 to 100 while typing; the bare Integer("%") line shows
        // letters are rejected even with no limits set.
        assertEquals("100", mode.formatNumberAfterValueChange("250"))
        assertNull(mode.formatNumberAfterValueChange("12a"))
        assertNull(TextFieldDecimalParams.Mode.Integer("%").formatNumberAfterValueChange("12a"))
        assertEquals("5", mode.formatNumberAfterDefocusing("2"))
    }

    @Test
    fun groupedAmountKeepsTheCursorOnTheSameDigit() {
        val shown = DecimalVisualTransformation(twoDigits).filter(AnnotatedString("1234567.5"))
        assertEquals("1,234,567.5", shown.text.text)
        // Original index 5 follows "12345", which shows as "1,234,5", so it is index 7 after two
        // commas; index 1 comes before any comma and stays 1.
        assertEquals(7, shown.offsetMapping.originalToTransformed(5))
        assertEquals(5, shown.offsetMapping.transformedToOriginal(7))
        assertEquals(1, shown.offsetMapping.originalToTransformed(1))
    }

    @Test
    fun phoneNumbersAreSplitCheckedAndFormattedByTheirCountry() {
        assertEquals("+48", PhoneNumberUtils.getPhonePrefixForRegion("pl"))
        assertNull(PhoneNumberUtils.getPhonePrefixForRegion("zz"))
        assertTrue(PhoneNumberUtils.isValidNumber("+48", "600700800"))
        assertFalse(PhoneNumberUtils.isValidNumber("+48", "1234"))
        // The leading 00 is taken as the international prefix, so +48 comes out although the
        // region passed is us.
        assertEquals("+48", PhoneNumberUtils.getPrefixFromPhoneNumber("0048600700800", "us"))
        assertEquals("600700800", PhoneNumberUtils.getPhoneNumberWithoutPrefix("+48600700800", "pl"))
        assertEquals("+48 600 700 800", PhoneNumberUtils.formatPhoneNumber("+48", "600700800"))
    }
}
