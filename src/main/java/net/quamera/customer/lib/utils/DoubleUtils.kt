/*
 * Null-tolerant helpers for Double: parsing number text that may use commas, comparing to zero and
 * to each other within a fixed tolerance, defaulting null to zero, and rounding to one or two
 * decimals.
 */
package net.quamera.customer.lib.utils

import kotlin.math.absoluteValue
import kotlin.math.round
import kotlin.math.roundToInt

object DoubleUtils {
    /**
     * Tolerance shared by every zero and equality check, so a value within it of zero counts as
     * zero.
     */
    private const val EPSILON = 0.00001

    /**
     * Commas are treated as decimal separators and all dots but the last one are dropped.
     * This method throws no exception and returns a null for wrong number format.
     */
    @JvmStatic
    fun getFromString(stringDouble: String?): Double? {
        return stringDouble
            ?.replace(",", ".")
            ?.let { double ->
                var removedDuplicateDots = double
                // Dots are counted by the length difference after removing them, and each pass
                // drops the first one, so "1.234,5" becomes "1.234.5" and then "1234.5".
                while ((removedDuplicateDots.length - removedDuplicateDots.replace(".", "").length) > 1) {
                    removedDuplicateDots = removedDuplicateDots.replaceFirst(".", "")
                }
                removedDuplicateDots.toDoubleOrNull()
            }
    }

    fun Double?.isNotZero(): Boolean {
        // A value such as 0.000005 is neither above nor below the tolerance, so it counts as zero
        // here.
        return this != null && isGreaterThanZero() || this != null && isLessThanZero()
    }

    fun Double?.zeroIfNull(): Double {
        if (this != null) {
            return this
        }
        return 0.0
    }

    fun Double?.isGreaterThanZero(): Boolean {
        if (this != null && this > EPSILON) {
            return true
        }
        return false
    }

    fun Double?.isLessThanZero(): Boolean {
        if (this != null && this < -EPSILON) {
            return true
        }
        return false
    }

    @JvmStatic
    fun areDoublesEqual(one: Double?, two: Double?) =
        if (one == null && two == null) true else {
            if (one != null && two != null) {
                // The difference must be strictly below EPSILON; a null against a non-null value
                // is never equal.
                one.minus(two).absoluteValue < EPSILON
            } else false
        }

    @JvmStatic
    fun isMoreThanZero(value: Double?): Boolean {
        if (value != null && value > EPSILON) {
            return true
        }
        return false
    }

    @JvmStatic
    fun getNotNull(value: Double?): Double {
        if (value != null) {
            return value
        }
        return 0.0
    }

    @JvmStatic
    fun roundTo1Decimal(number: Double?): Double {
        // A null input gives 0.0, and roundToInt rounds halves up, so 2.25 becomes 22.5, then 23,
        // then 2.3.
        return (number.zeroIfNull() * 10.0).roundToInt() / 10.0
    }

    /**
     * kotlin.math.round rounds halves to even, so 1.125 becomes 112.5, then 112, then 1.12, unlike
     * the half-up rounding in roundTo1Decimal.
     */
    fun roundTo2Decimals(number: Double): Double = round(number * 100.0) / 100.0
}
