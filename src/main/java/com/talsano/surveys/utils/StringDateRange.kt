/*
 * Holds an inclusive range of date strings, built only from a list of exactly two entries whose
 * date parts both resolve.
 */
package com.talsano.surveys.utils

class StringDateRange private constructor(val start: String, val end: String) {
    /**
     * Compares strings lexicographically, so both bounds are included.
     */
    fun contains(date: String) = date.compareTo(end) <= 0 && date.compareTo(start) >= 0

    companion object {
        fun fromIsoDates(dates: List<String>): StringDateRange? {
            if (dates.size != 2) {
                return null
            }

            val start = getDateOnlyPart(dates[0]) ?: return null
            val end = getDateOnlyPart(dates[1]) ?: return null

            return StringDateRange(start, end)
        }
    }
}
