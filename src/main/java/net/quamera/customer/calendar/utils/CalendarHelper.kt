package net.quamera.customer.calendar.utils

import java.util.Calendar
import java.util.Date
import net.quamera.customer.basic.logic.utils.date.DateUtils

/**
 * Day and month arithmetic for the month calendar and the time slot screens.
 */
object CalendarHelper {

    @JvmStatic
    fun isToday(date: Calendar?): Boolean = DateUtils.isToday(date)

    @JvmStatic
    fun isSameDay(date: Calendar?, refDate: Calendar?): Boolean = DateUtils.isSameDay(date, refDate)

    @JvmStatic
    fun isSameMonth(date: Calendar?, refDate: Calendar?): Boolean = DateUtils.isSameMonth(date, refDate)

    /**
     * Same day and same hour of the day; false when either is null.
     */
    @JvmStatic
    fun isSameHour(date: Calendar?, refDate: Calendar?): Boolean =
        isSameDay(date, refDate) && date?.get(Calendar.HOUR_OF_DAY) == refDate?.get(Calendar.HOUR_OF_DAY)

    /**
     * -1, 0 or 1 as date1's day falls before, on or after date2's day.
     */
    @JvmStatic
    fun compareDateWithoutTime(date1: Date, date2: Date): Int =
        Integer.signum(DateUtils.compareDateWithoutTime(date1, date2))

    @JvmStatic
    fun compareDateWithoutTime(date1: Calendar, date2: Calendar): Int = compareDateWithoutTime(date1.time, date2.time)

    /**
     * Whole calendar months from refDate's month to date's month (positive when date is later).
     */
    @JvmStatic
    fun getMonthDifference(date: Calendar, refDate: Calendar): Int =
        (date.get(Calendar.YEAR) - refDate.get(Calendar.YEAR)) * 12 + date.get(Calendar.MONTH) - refDate.get(Calendar.MONTH)

    /**
     * The days a month page shows for the month of [date]: from the start of the week holding the
     * 1st (00:00) to the end of the week holding the last day (23:59:59.999).
     */
    @JvmStatic
    fun getCalendarStartAndEndDateForDesiredPeriod(date: Calendar): List<Calendar> {
        val start = (date.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7))
        }
        val end = (date.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
            add(Calendar.DAY_OF_MONTH, (firstDayOfWeek + 6 - get(Calendar.DAY_OF_WEEK) + 7) % 7)
        }
        return listOf(start, end)
    }
}
