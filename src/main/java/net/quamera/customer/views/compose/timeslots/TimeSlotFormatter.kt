/*
 * Builds one comma-separated line from days and their times, dropping any day that has no times.
 * Each day is placed by its whole-day distance from the current date: today and tomorrow take the
 * caller's labels, and two to six days ahead take the short weekday name. Each of these is
 * followed by a hard space and its HH:mm times. Days seven or more ahead, or already past, show
 * only the weekday, day and month. Weekday and month names follow the constructor's locale.
 */
package net.quamera.customer.views.compose.timeslots

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class TimeSlotFormatter(locale: Locale) {

    private val timeFormatter = DateTimeFormatter.ofPattern(TIME_FORMAT, locale)
    private val weekDayFormatter = DateTimeFormatter.ofPattern(WEEK_DAY_FORMAT, locale)
    private val dayWithDateFormatter = DateTimeFormatter.ofPattern(WEEK_DAY_WITH_DATE_FORMAT, locale)

    fun format(
        days: List<DayTimeSlots>,
        todayLabel: String,
        tomorrowLabel: String,
        currentDate: LocalDate = LocalDate.now(),
    ): String =
        days.filter { it.timeSlots.isNotEmpty() }
            .joinToString { (date, timeSlots) ->
                val daysBetween = ChronoUnit.DAYS.between(currentDate, date)
                // Days within the coming week show a label and their times; later days show only the date
                if (daysBetween in 0 until 7) {
                    when (daysBetween) {
                        0L -> todayLabel
                        1L -> tomorrowLabel
                        else -> date.format(weekDayFormatter)
                    } + HARD_SPACE + timeSlots.joinToString { timeSlot -> timeSlot.format(timeFormatter) }
                } else {
                    date.format(dayWithDateFormatter)
                }
            }

    private companion object {
        const val TIME_FORMAT = "HH:mm"
        const val WEEK_DAY_FORMAT = "EEE"
        /**
         * Non-breaking, so a label is not split from its first time when the text wraps.
         */
        const val HARD_SPACE = '\u00A0'
        const val WEEK_DAY_WITH_DATE_FORMAT = "EEE'${HARD_SPACE}'dd'${HARD_SPACE}'MMMM"
    }
}
