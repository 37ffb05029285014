/*
 * Parses a string to an Int, giving null for null or unparseable input.
 */
package net.quamera.customer.lib.utils

object IntegerUtils {

    @JvmStatic
    fun nullableValueOf(value: String?): Int? {
        return try {
            value?.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
