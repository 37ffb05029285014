/*
 * Gathers string helpers into one object: null-tolerant checks and fallbacks, case and character
 * cleanup, flag emoji from two-letter codes, and guarded formatting. The extension functions do
 * the work. The plain static overloads further down only forward to them, so Java callers can pass
 * the text as an ordinary argument. The deprecated Format enums hold printf patterns that are
 * applied through the same guarded formatSafe path.
 */
package net.quamera.common.base.utils

import java.text.DecimalFormat
import java.text.Normalizer
import java.util.Locale
import net.quamera.shared.utils.strings.normalizeUrl

object StringUtils {

    const val EMPTY = ""
    const val SPACE = " "
    const val PERCENT = "%"
    const val PLUS = "+"
    const val DASH = "-"
    const val SLASH = "/"
    const val DOUBLE_SLASH = "//"
    const val NEW_LINE = "\n"
    const val NEW_LINE_HTML = "<br>"
    const val HTTP = "http://"
    const val HTTPS = "https://"
    const val MULTIPLY_X = "x"
    /**
     * DOT is the bullet character; the ASCII period is DOT_BOTTOM.
     */
    const val DOT = "\u2022"
    const val DOT_BOTTOM = "."
    const val DOTS = "..."
    const val DOTS_LARGE = "\u2022\u2022\u2022"
    const val UNDERSCORE = "_"
    const val COMMA = ","
    const val COMMA_WITH_SPACE = ", "
    const val COLON = ":"
    const val EQUALS = "="
    const val ASTERISK = "*"
    const val DOLLAR = "$"
    const val TILDE_PREFIX = "~"
    /**
     * Bullets grouped three, two and four, separated by spaces.
     */
    const val HIDDEN_DETAIL_VALUE = "\u2022\u2022\u2022 \u2022\u2022 \u2022\u2022\u2022\u2022"
    const val DOT_WITH_SPACES = " \u2022 "
    const val AT = "@"
    const val HASH = "#"
    const val SEPARATOR = ";"
    const val ZERO_WIDTH_NON_BREAKING_SPACE = "\uFEFF"
    const val AND = "&"

    /**
     * The block's null result becomes "". A null receiver makes `this!!` throw inside the block,
     * so what happens then is decided by runSafeWithCrashRecording.
     */
    @JvmStatic
    fun String?.formatSafe(locale: Locale, vararg args: Any?): String =
        ExceptionUtils.runSafeWithCrashRecording {
            this!!.format(locale, *args)
        } ?: ""

    @JvmStatic
    fun String?.formatSafe(vararg args: Any?): String =
        ExceptionUtils.runSafeWithCrashRecording {
            this!!.format(*args)
        } ?: ""

    @JvmStatic
    fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
        if (this.isNullOrEmpty()) defaultValue() else this

    /**
     * Splitting on a single space keeps runs of spaces as empty words, and the join restores them,
     * so "hello  world" becomes "Hello  World". Only the first character of each word changes.
     */
    @JvmStatic
    fun String.capitalizeWords(): String =
        split(" ")
            .joinToString(" ") { word ->
                word.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault())
                    else char.toString()
                }
            }

    /**
     * Keeps every ASCII character, digits and punctuation included, not just letters. "Łódź"
     * becomes "Lodz".
     */
    @JvmStatic
    fun String.getTextOnlyAsciiLetters(): String {
        // NFD does not split ł into a base letter and a mark, so without this replacement it would
        // be dropped entirely.
        val normalized = replace("\u0142", "l")
            .replace("\u0141", "L")

        val decomposed =
            Normalizer.normalize(
                normalized,
                Normalizer.Form.NFD
            )

        // Removes the combining marks that NFD split off. Characters with no ASCII base, such as
        // CJK, vanish completely.
        return Regex("[^\\p{ASCII}]").replace(decomposed, EMPTY)
    }

    @JvmStatic
    fun String?.getUnicodeFlag(): String {
        // Only the first two characters are read, and longer input is accepted. For "us", 'U'
        // (0x55) maps to 0x1F1E6 + 20 = 0x1F1FA.
        return if (this != null && this.length >= 2) {
            // ROOT keeps uppercasing free of locale-specific mappings such as the Turkish dotted
            // i.
            val localeFirst = Locale.ROOT
            val localeSecond = Locale.ROOT
            // Shifts 'A'..'Z' to the regional indicator symbols
            val firstLetter = Character.codePointAt(this.uppercase(localeFirst), 0) - 0x41 + 0x1F1E6
            val secondLetter = Character.codePointAt(this.uppercase(localeSecond), 1) - 0x41 + 0x1F1E6
            String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
        } else {
            EMPTY
        }
    }

    @JvmStatic
    fun String?.capitalizeFirstLetter(): String? =
        this?.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /**
     * Removes only U+0020 spaces. Tabs and other whitespace stay.
     */
    @JvmStatic
    fun String?.removeSpaces(): String? = this?.replace(" +".toRegex(), EMPTY)

    /**
     * Each bracket is removed on its own, so "(a" becomes "a" and "(a)(b)" becomes "a)(b".
     */
    @JvmStatic
    fun String?.removeBracketsFromStartAndEnd(): String? = this?.replace("^\\(|\\)$".toRegex(), EMPTY)

    /**
     * Null and "" compare as equal.
     */
    @JvmStatic
    fun String?.safeEquals(other: String?): Boolean = this.orEmpty() == other.orEmpty()

    /**
     * A null or empty query matches everything, even a null receiver. Case is ignored unless the
     * caller passes false.
     */
    @JvmStatic
    fun String?.safeContains(query: String?, ignoreCase: Boolean = true): Boolean =
        if (query.isNullOrEmpty()) {
            true
        } else {
            this?.contains(query, ignoreCase) == true
        }

    @JvmStatic
    fun <R> String?.letNotEmpty(block: (String) -> R): R? =
        if (this.isNullOrEmpty()) null else block(this)

    /**
     * Only null becomes a dash; "" is returned unchanged.
     */
    @JvmStatic
    fun String?.orDash(): String = this ?: "-"

    /**
     * Null becomes an empty string; anything else its toString().
     */
    @JvmStatic
    fun toStringOrEmpty(value: Any?): String = value?.toString().orEmpty()

    /**
     * The result is at least two characters, never truncated: 5 gives "05", 123 gives "123", and
     * -5 stays "-5".
     */
    @JvmStatic
    fun Int.padInt(): String = this.toString().padStart(2, '0')

    /**
     * The value is not scaled and gets at most two decimals in default-locale symbols: 12.5 gives
     * "12.5%", and 3 gives "3%".
     */
    fun Number.formatAsPercentage(): String {
        val df = DecimalFormat("#.##")
        return "${df.format(this)}%"
    }

    @Deprecated("Use net.quamera.shared.utils.strings.formatValues with an explicit separator and withSpaces flag.")
    enum class Format1Value(val formatString: String) {
        /**
         * %% emits a literal percent, so "5" becomes "5%".
         */
        PERCENT("%s%%"),
        PERCENT_NEGATIVE("-%s%%"),
        BRACKETS("(%s)"),
        COLON("%s:"),
        EQUALS("%s="),
        HASH("#%s")
    }

    @Deprecated("Use net.quamera.shared.utils.strings.formatValues with an explicit separator and withSpaces flag.")
    enum class Format2Values(val formatString: String) {
        DOT("%s\u2022%s"),
        DOT_WITH_SPACES("%s \u2022 %s"),
        DASH("%s-%s"),
        DASH_WITH_SPACES("%s - %s"),
        SLASH("%s/%s"),
        SLASH_WITH_SPACES("%s / %s"),
        PLUS("%s+%s"),
        PLUS_WITH_SPACES("%s + %s"),
        BRACKETS_WITH_SPACE("%s (%s)"),
        COMMA("%s,%s"),
        COMMA_WITH_SPACE("%s, %s"),
        COLON("%s:%s"),
        COLON_WITH_SPACE("%s: %s"),
        /**
         * Puts the multiplier straight after the first value: "2" and "Item" give "2x Item".
         */
        MULTIPLY_WITH_SPACE("%sx %s"),
        MULTIPLY_WITH_SPACES("%s x %s"),
        UNDERSCORE("%s_%s"),
        TWO_LINES("%s\n%s"),
        SPACE("%s %s"),
        LABEL_WITH_PERCENT("%s %s%%"),
        HASH_WITH_SPACE("%s #%s")
    }

    @Deprecated("Use net.quamera.shared.utils.strings.formatValues with an explicit separator and withSpaces flag.")
    enum class Format3Values(val formatString: String) {
        DOT("%s\u2022%s\u2022%s"),
        DOT_WITH_SPACES("%s \u2022 %s \u2022 %s"),
        DASH("%s-%s-%s"),
        DASH_WITH_SPACES("%s - %s - %s"),
        SLASH("%s/%s/%s"),
        SLASH_WITH_SPACES("%s / %s / %s"),
        PLUS("%s+%s+%s"),
        PLUS_WITH_SPACES("%s + %s + %s"),
        COMMA_WITH_SPACES("%s, %s, %s"),
        MULTIPLY_WITH_SPACES("%s x %s x %s"),
        UNDERSCORES("%s_%s_%s"),
        THREE_LINES("%s\n%s\n%s"),
        SPACES("%s %s %s")
    }

    /**
     * A null value is rendered by %s as the text "null", so BRACKETS gives "(null)".
     */
    @Deprecated("Use net.quamera.shared.utils.strings.formatValues with an explicit separator and withSpaces flag.")
    @JvmStatic
    fun formatValue(value: String?, format: Format1Value): String = format.formatString.formatSafe(value)

    @Deprecated("Use net.quamera.shared.utils.strings.formatValues with an explicit separator and withSpaces flag.")
    @JvmStatic
    fun format2Values(value1: String?, value2: String?, format: Format2Values): String = format.formatString.formatSafe(value1, value2)

    @Deprecated("Use net.quamera.shared.utils.strings.formatValues with an explicit separator and withSpaces flag.")
    @JvmStatic
    fun format3Values(value1: String?, value2: String?, value3: String?, format: Format3Values): String = format.formatString.formatSafe(value1, value2, value3)

    /**
     * The same as the extension forms above, for callers that pass the text as the first argument.
     */
    @JvmStatic
    @JvmName("formatSafeText")
    fun formatSafe(format: String?, vararg args: Any?): String = format.formatSafe(*args)

    /**
     * The argument order differs from the extension's (String, Locale, ...) form, so no JvmName is
     * needed here.
     */
    @JvmStatic
    fun formatSafe(locale: Locale, format: String?, vararg args: Any?): String = format.formatSafe(locale, *args)

    @JvmStatic
    @JvmName("letNotEmptyText")
    fun <R> letNotEmpty(text: String?, block: (String) -> R): R? = text.letNotEmpty(block)

    @JvmStatic
    @JvmName("getUnicodeFlagOf")
    fun getUnicodeFlag(countryCode: String?): String = countryCode.getUnicodeFlag()

    @JvmStatic
    @JvmName("padIntOf")
    fun padInt(value: Int): String = value.padInt()

    @JvmStatic
    fun getInitials(name: String?): String? = net.quamera.shared.utils.strings.getInitials(name)

    @JvmStatic
    fun normalizeUrl(url: String?): String? = url?.normalizeUrl()

    /**
     * Returns false for no arguments.
     */
    @JvmStatic
    fun isAnyNotNullOrEmpty(vararg args: String?): Boolean =
        args.any { it.isNullOrEmpty().not() }

    /**
     * Returns true for no arguments, since nothing fails the check.
     */
    @JvmStatic
    fun areAllNotNullOrEmpty(vararg args: String?): Boolean =
        args.all { it.isNullOrEmpty().not() }

    /**
     * Also returns true for no arguments, so it can be true together with areAllNotNullOrEmpty.
     */
    @JvmStatic
    fun areAllNullOrEmpty(vararg args: String?): Boolean =
        args.all { it.isNullOrEmpty() }
}
