package net.quamera.customer.utils.extensions

import net.quamera.customer.lib.utils.StringUtils
import java.util.Locale

/**
 * Format string safe with args
 *
 * @param formatString format string
 * @return formatted string
 */
fun String.Companion.formatSafe(formatString: String?, vararg args: Any?): String {
    return StringUtils.formatSafe(formatString, *args)
}

/**
 * Runs block only for a non-empty string; null and "" both give null.
 */
inline fun <R> String?.letNotEmpty(block: (String) -> R): R? {
    return if (this.isNullOrEmpty()) null else block(this)
}

/**
 * Locale variant of the overload above; it passes the locale on to StringUtils.formatSafe.
 */
fun String.Companion.formatSafe(locale: Locale, formatString: String?, vararg args: Any?): String {
    return StringUtils.formatSafe(locale, formatString, *args)
}
