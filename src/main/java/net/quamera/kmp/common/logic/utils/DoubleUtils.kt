/*
 * Parses a decimal string that may use a comma or a dot as separator, and returns null on null or
 * unparseable input.
 */
package net.quamera.kmp.common.logic.utils

object DoubleUtils {
    fun getFromString(stringDouble: String?): Double? = try {
        var tmpString = stringDouble?.replace(",", ".")
        // keep only the last decimal separator
        while ((tmpString?.length
                ?: 0) - (tmpString?.replace(".", "")?.length
                ?: 0) > 1
        ) {
            tmpString = tmpString?.replaceFirst(".", "")
        }

        tmpString?.toDoubleOrNull()
    } catch (e: Throwable) {
        null
    }
}
