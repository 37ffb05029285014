/*
 * Declares display formatting for dates and times over both Date/Calendar and java.time types.
 * Most formatters accept null input and still return a String. formatDateWithoutYear, both
 * formatShortTimes overloads and daysBetween require non-null values.
 */
package net.quamera.customer.basic.logic.resolvers

import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar
import java.util.Date

import net.quamera.common.base.core.logic.resolvers.CoreLocalizationHelperResolver

interface BasicLocalizationHelperResolver : CoreLocalizationHelperResolver {

    fun getCalendarInstance(): Calendar

    fun formatBirthday(birthday: Calendar?): String

    fun formatShortDayWithMediumDayOfMonthAndShortTime(dateTime: LocalDateTime?): String

    /**
     * Either end of the range may be null and the result is still a non-null String.
     */
    fun formatShortDateRangeWithMonthShortName(startDate: Date?, endDate: Date?): String

    fun formatShortTimes(start: Date, end: Date): String

    fun formatShortTimes(start: LocalTime, end: LocalTime): String

    fun formatShortTimeWithMediumDate(date: Date?): String

    fun formatMediumDate(date: Date?): String

    fun formatDayShort(date: Date?): String

    fun formatMonthLong(date: Date?): String

    fun formatDateWithoutYear(date: Date): String

    fun formatMediumDateWithShortTime(date: Date?): String

    fun formatMediumDateWithShortTime(dateTime: LocalDateTime?): String

    fun formatShortTimeAndShortDateWithWeekdayWithoutYear(date: Date?): String

    fun formatShortTime(date: Date?): String

    fun formatShortTimeWithShortDate(date: Date?): String

    fun formatShortTimeAndMediumDate(date: Date?): String

    /**
     * Takes non-null dates and yields the count as an Int.
     */
    fun daysBetween(startDate: Date, endDate: Date): Int
}
