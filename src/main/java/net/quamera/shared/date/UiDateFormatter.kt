/*
 * Turns Date and Calendar values into display strings for the UI: times, dates, date and time
 * ranges, and single month, day, year or weekday parts. Most public methods return an empty string
 * for null input. Many replace a date that falls on the current day with the caller's `today` text
 * from UiDateFormatterStrings, and join multi-part results through formatValues with a separator.
 * Time parts go through formatShortTimeValue, which picks between the default locale's short
 * pattern (LOCALE) and a US short pattern rewritten to the device's 12/24-hour setting (DEVICE).
 * Day, month and year comparisons turn instants into calendar dates in the system zone; the object
 * keeps no mutable state and builds new formatters on each call.
 */
package net.quamera.shared.date

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.max
import net.quamera.common.base.utils.StringUtils
import net.quamera.shared.utils.strings.formatValues

object UiDateFormatter {

    /**
     * When a birthday's year equals this value, formatBirthday leaves the year out and shows only
     * day and month; any other year prints a full medium date.
     */
    private const val BIRTHDAY_PLACEHOLDER_YEAR = 1917

    /**
     * Zone used to turn Date instants into calendar days for the same-day and same-month checks;
     * it is read on each call, so a change of device zone is picked up.
     */
    private fun getSystemZone(): ZoneId = ZoneId.systemDefault()

    /**
     * Uses the LOCALE policy, so the default locale's short pattern decides between 12 and 24
     * hours, not the device setting.
     */
    @JvmStatic
    fun formatShortTime(date: Date?, context: Context): String {
        return formatShortTime(date, context, ShortTimeFormatPolicy.LOCALE)
    }

    @JvmStatic
    fun formatShortTime(date: Date?, context: Context, shortTimeFormatPolicy: ShortTimeFormatPolicy): String {
        if (date == null) return ""
        return formatShortTimeValue(date, context, shortTimeFormatPolicy)
    }

    /**
     * DEVICE policy: starts from the US short time pattern and rewrites its hour letters to match
     * the device's 12/24-hour switch.
     */
    @JvmStatic
    fun formatShortTimeUsingDeviceSetting(date: Date?, context: Context): String {
        return formatShortTime(date, context, ShortTimeFormatPolicy.DEVICE)
    }

    @JvmStatic
    fun formatShortTimes(date1: Date?, date2: Date?, context: Context): String {
        return formatShortTimes(date1, date2, context, ShortTimeFormatPolicy.LOCALE)
    }

    @JvmStatic
    fun formatShortTimes(date1: Date?, date2: Date?, context: Context, shortTimeFormatPolicy: ShortTimeFormatPolicy): String {
        // Both ends must be non-null; if either is missing, the result is an empty string rather
        // than half a range. Both ends use the same policy and are joined with "-".
        if (date1 != null && date2 != null) {
            val time1: String = formatShortTimeValue(date1, context, shortTimeFormatPolicy)
            val time2: String = formatShortTimeValue(date2, context, shortTimeFormatPolicy)
            return formatValues(arrayOf(time1, time2), "-", true)
        }
        return ""
    }

    @JvmStatic
    fun formatShortTimesUsingDeviceSetting(date1: Date?, date2: Date?, context: Context): String {
        return formatShortTimes(date1, date2, context, ShortTimeFormatPolicy.DEVICE)
    }

    /**
     * Medium date in Locale.getDefault() with no `today` substitution; the overloads that take a
     * context use the context's first configured locale instead.
     */
    @JvmStatic
    fun formatMediumDate(date: Date?): String {
        if (date == null) return ""
        val dateFormatter =
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        return dateFormatter.format(date)
    }

    /**
     * Time comes first, then the date part. The date part becomes the `today` text when the date
     * falls on the current day in the system zone, and otherwise is a default-locale medium date;
     * the caller chooses the separator and the spacing flag.
     */
    fun formatShortTimeWithMediumDate(date: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings, timeAndDateSeparator: String, timeAndDateWithSpaces: Boolean = true, shortTimeFormatPolicy: ShortTimeFormatPolicy = ShortTimeFormatPolicy.LOCALE): String {
        if(date == null) return ""
        val timeAndDate = arrayOf(formatShortTimeValue(date, context, shortTimeFormatPolicy), if(isToday(date)) uiDateFormatterStrings.today else DateFormat.getDateInstance(DateFormat.MEDIUM).format(date))
        return formatValues(timeAndDate, timeAndDateSeparator, timeAndDateWithSpaces)
    }

    /**
     * Builds "time • second part". The second part is the `today` text, or else the abbreviated
     * weekday ("EE") and the abbreviated date without year, joined by ", " with containsSpaces
     * false. A null date gives "".
     */
    fun formatShortTimeAndShortDateWithWeekdayWithoutYear(
        date: Date?,
        context: Context,
        uiDateFormatterStrings: UiDateFormatterStrings,
        shortTimeFormatPolicy: ShortTimeFormatPolicy = ShortTimeFormatPolicy.LOCALE
    ) = date?.let {
        formatTimeWithDot(
            date = date,
            context = context,
            secondPart = if (isToday(date)) uiDateFormatterStrings.today
            else formatValues(
                values = arrayOf(
                    SimpleDateFormat("EE", Locale.getDefault()).format(date),
                    formatShortDateWithoutYear(date, context)
                ),
                separator = ", ",
                containsSpaces = false
            ),
            shortTimeFormatPolicy = shortTimeFormatPolicy
        )
    } ?: ""

    /**
     * Same "time • second part" layout, but the non-today second part is the default-locale medium
     * date from formatMediumDate(date).
     */
    fun formatShortTimeAndMediumDate(
        date: Date?,
        context: Context,
        uiDateFormatterStrings: UiDateFormatterStrings,
        shortTimeFormatPolicy: ShortTimeFormatPolicy = ShortTimeFormatPolicy.LOCALE
    ) = date?.let {
        formatTimeWithDot(
            date = date,
            context = context,
            secondPart = if (isToday(date)) uiDateFormatterStrings.today
            else formatMediumDate(date),
            shortTimeFormatPolicy = shortTimeFormatPolicy
        )
    } ?: ""

    /**
     * Date part first, then the time, joined with ", " through formatDateWithComma; the
     * four-argument overload with skipYear instead puts the date before the time with a bullet
     * separator.
     */
    @JvmStatic
    fun formatMediumDateWithShortTime(date: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings, shortTimeFormatPolicy: ShortTimeFormatPolicy = ShortTimeFormatPolicy.LOCALE): String {
        if (date != null) {
            val dateStr = when {
                isToday(date) -> uiDateFormatterStrings.today
                else -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
            }

            return formatDateWithComma(
                datePart = dateStr,
                date = date,
                context = context,
                shortTimeFormatPolicy = shortTimeFormatPolicy
            )
        }
        return ""
    }

    /**
     * Time, then the SHORT-style date, joined with ", "; unlike its neighbours, this method never
     * substitutes the `today` text.
     */
    fun formatShortTimeWithShortDate(date: Date?, context: Context, shortTimeFormatPolicy: ShortTimeFormatPolicy = ShortTimeFormatPolicy.LOCALE) = date?.let {
        formatValues(
            values = arrayOf(
                formatShortTimeValue(date, context, shortTimeFormatPolicy),
                DateFormat.getDateInstance(DateFormat.SHORT).format(date)
            ),
            separator = ", ",
            containsSpaces = false
        )
    } ?: ""

    /**
     * FORMAT_NO_YEAR with FORMAT_SHOW_DATE and no abbreviation flag, so the month is not
     * abbreviated, unlike formatShortDateWithoutYear.
     */
    fun formatDateWithoutYear(date: Date?, context: Context) = date?.let {
        DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE
        )
    } ?: ""

    /**
     * Picks one of three layouts. If both dates are on the same calendar day, it shows `today`,
     * `tomorrow`, or one abbreviated date without year. If they are in the same month, the month
     * name appears once, placed by locale order. Otherwise both dates are abbreviated without
     * year. No branch shows the year.
     */
    fun formatShortDateRangeWithMonthShortName(context: Context, uiDateFormatterStrings: UiDateFormatterStrings, startDate: Date?, endDate: Date?): String {
        if (startDate == null || endDate == null) {
            return ""
        }
        return if (isSameDay(startDate, endDate)) {
            // A Calendar is built because isToday and isTomorrow take a Calendar; both still
            // compare LocalDate values in the system zone.
            val calendar = Calendar.getInstance().apply { time = startDate }
            when {
                isToday(calendar) -> uiDateFormatterStrings.today
                isTomorrow(calendar) -> uiDateFormatterStrings.tomorrow
                else -> {
                    DateUtils.formatDateTime(
                        context,
                        startDate.time,
                        DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE
                    )
                }
            }
        } else if (isSameMonth(startDate, endDate)) {
            // Example: start on the 3rd and end on the 10th of March. A month-first locale gives
            // "Mar 3" and "10"; a day-first locale gives "3" and "10 Mar"; then the parts are
            // joined with "-". "LLL" is the stand-alone abbreviated month.
            if (isMonthBeforeDayInDate()) {
                formatValues(
                    arrayOf(
                        SimpleDateFormat("LLL d", Locale.getDefault()).format(startDate),
                        SimpleDateFormat("d", Locale.getDefault()).format(endDate)
                    ),
                    "-",
                    true
                )
            } else {
                formatValues(
                    arrayOf(
                        SimpleDateFormat("d", Locale.getDefault()).format(startDate),
                        SimpleDateFormat("d LLL", Locale.getDefault()).format(endDate)
                    ),
                    "-",
                    true
                )
            }
        } else {
            formatValues(
                arrayOf(
                    DateUtils.formatDateTime(
                        context,
                        startDate.time,
                        DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE
                    ),
                    DateUtils.formatDateTime(
                        context,
                        endDate.time,
                        DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE
                    )
                ),
                "-",
                true
            )
        }
    }

    /**
     * Reads the default locale's medium date pattern and checks whether the day letter sits at or
     * after the month letter. indexOf finds the first occurrence or -1, and max picks whichever
     * letter case is present. Example: "MMM d, y" gives day 4 and month 0, so true; "d MMM y"
     * gives 0 and 2, so false. If neither letter appears, both are -1, so true. The cast requires
     * getDateInstance to return a SimpleDateFormat.
     */
    @JvmStatic
    fun isMonthBeforeDayInDate(): Boolean {
        val simpleDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()) as SimpleDateFormat
        val pattern = simpleDateFormat.toPattern()
        return max(pattern.indexOf('d'), pattern.indexOf('D')) >= max(pattern.indexOf('m'), pattern.indexOf('M'))
    }

    /**
     * The birthday Calendar's own year field decides the layout: the placeholder year gives a date
     * without year, and any other year gives a medium date with year.
     */
    @JvmStatic
    fun formatBirthday(context: Context, birthday: Calendar?): String {
        if (birthday == null) return ""
        if (birthday.get(Calendar.YEAR) == BIRTHDAY_PLACEHOLDER_YEAR) {
            return formatDateWithoutYear(birthday.time, context)
        } else {
            return formatMediumDate(birthday.time)
        }
    }

    /**
     * Full stand-alone month name ("LLLL"), with its first letter capitalized through StringUtils'
     * capitalizeFirstLetter; a date on the current day prints the `today` text instead. The ?: ""
     * covers a null result from that call.
     */
    fun formatMonthLong(uiDateFormatterStrings: UiDateFormatterStrings, date: Date?): String {
        return when {
            date == null -> ""
            isToday(date) -> uiDateFormatterStrings.today
            else -> {
                StringUtils.run { SimpleDateFormat("LLLL", Locale.getDefault()).format(date).capitalizeFirstLetter() } ?: ""
            }
        }
    }

    /**
     * Day of month with no leading zero, e.g. "7".
     */
    fun formatDayShort(date: Date?): String {
        return if (date == null) {
            ""
        } else {
            SimpleDateFormat("d", Locale.getDefault()).format(date.time)
        }
    }

    /**
     * getBestDateTimePattern turns the day plus abbreviated-month skeleton into the locale's own
     * order and punctuation, e.g. "d MMM" or "MMM d". The given locale is used for both the
     * pattern and the formatting, not the default one.
     */
    fun formatAbbreviatedDayAndMonth(date: Date, locale: Locale): String {
        val pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "dMMM")
        return SimpleDateFormat(pattern, locale).format(date)
    }

    /**
     * Abbreviated weekday ("EEE") in the given locale.
     */
    fun formatAbbreviatedWeekday(date: Date, locale: Locale) = SimpleDateFormat("EEE", locale).format(date.time)

    /**
     * Medium time style, which in many locales includes seconds; it uses the default locale, not a
     * device setting.
     */
    @JvmStatic
    fun formatMediumTime(date: Date?, context: Context): String {
        if (date == null) return ""
        return getMediumTimeFormat(context).format(date)
    }

    /**
     * Delegates with skipYear false and showToday true.
     */
    @JvmStatic
    fun formatMediumDate(date: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings) =
        formatMediumDate(date, context, uiDateFormatterStrings, false, true)

    @JvmStatic
    fun formatMediumDate(date: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings, skipYear: Boolean) =
        formatMediumDate(date, context, uiDateFormatterStrings, skipYear, true)

    /**
     * Checks run in order: null gives "", then the `today` text if showToday is set, then skipYear
     * gives an abbreviated DateUtils date without year, and otherwise a medium date in the
     * context's locale. So `today` wins over skipYear; with showToday false, today's date with
     * skipYear true prints as an abbreviated date.
     */
    @JvmStatic
    fun formatMediumDate(date: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings, skipYear: Boolean, showToday: Boolean): String {
        val result: String
        if (date == null) {
            result = ""
        } else if (showToday && isToday(date)) {
            result = uiDateFormatterStrings.today
        } else if (skipYear) {
            result = DateUtils.formatDateTime(
                context,
                date.time,
                DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE
            )
        } else {
            // The locale comes from the context configuration's first locale, which can differ
            // from the Locale.getDefault() used by other methods here.
            val dateFormat = DateFormat.getDateInstance(
                DateFormat.MEDIUM,
                context.localeFromContext()
            )
            result = dateFormat.format(date)
        }
        return result
    }

    /**
     * Same order of decisions as the five-argument formatMediumDate, but the skipYear path has no
     * abbreviation flag and the fallback uses LONG style.
     */
    @JvmStatic
    fun formatLongDate(
        date: Date?,
        context: Context,
        uiDateFormatterStrings: UiDateFormatterStrings,
        skipYear: Boolean,
        showToday: Boolean
    ): String {
        val result: String
        if (date == null) {
            result = ""
        } else if (showToday && isToday(date)) {
            result = uiDateFormatterStrings.today
        } else if (skipYear) {
            result = DateUtils.formatDateTime(
                context,
                date.time,
                DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE
            )
        } else {
            val dateFormat = DateFormat.getDateInstance(
                DateFormat.LONG,
                context.localeFromContext()
            )
            result = dateFormat.format(date)
        }
        return result
    }

    /**
     * SHORT (usually numeric) date style in the default locale.
     */
    @JvmStatic
    fun formatShortDate(date: Date?): String {
        if (date == null) return ""
        val dateFormatter =
            DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        return dateFormatter.format(date)
    }

    /**
     * Date part, then the LOCALE-policy short time, joined with a bullet with the spaces flag set.
     * Both branches keep the `today` substitution; skipYear only chooses between an abbreviated
     * date without year and a medium date with year.
     */
    @JvmStatic
    fun formatMediumDateWithShortTime(
        date: Date?,
        context: Context,
        uiDateFormatterStrings: UiDateFormatterStrings,
        skipYear: Boolean
    ): String {
        if (date == null) return ""
        return if (skipYear) {
            formatValues(
                values = arrayOf(
                    formatMediumDate(date, context, uiDateFormatterStrings, true, true),
                    formatShortTime(date, context)
                ),
                separator = "\u2022",
                containsSpaces = true
            )
        } else {
            formatValues(
                values = arrayOf(
                    formatMediumDate(date, context, uiDateFormatterStrings),
                    formatShortTime(date, context)
                ),
                separator = "\u2022",
                containsSpaces = true
            )
        }
    }

    /**
     * Weekday date from formatMediumDateWithWeekday, with its flags passed through, then the short
     * time, joined with a bullet.
     */
    @JvmStatic
    fun formatMediumDateWithWeekdayAndShortTime(
        date: Date?,
        context: Context,
        uiDateFormatterStrings: UiDateFormatterStrings,
        skipYear: Boolean,
        showToday: Boolean
    ): String = if (date == null) "" else formatValues(
        values = arrayOf(
            formatMediumDateWithWeekday(date, context, uiDateFormatterStrings, skipYear, showToday),
            formatShortTime(date, context)
        ),
        separator = "\u2022",
        containsSpaces = true
    )

    /**
     * Each end is formatted on its own with the same flags, so either end, or both, can turn into
     * the `today` text.
     */
    @JvmStatic
    fun formatMediumDates(
        startDate: Date?,
        endDate: Date?,
        context: Context,
        uiDateFormatterStrings: UiDateFormatterStrings,
        skipYear: Boolean,
        showToday: Boolean
    ): String {
        if (startDate == null || endDate == null) {
            return ""
        }
        return formatValues(
            arrayOf(
                formatMediumDate(startDate, context, uiDateFormatterStrings, skipYear, showToday),
                formatMediumDate(endDate, context, uiDateFormatterStrings, skipYear, showToday)
            ),
            "-",
            true
        )
    }

    /**
     * Example, in the same year: March 3 to March 10 gives "3" and the end's medium date; March 3
     * to April 10 gives an abbreviated start without year and an end with year. Dates in different
     * years show the year on both ends. The end can become the `today` text because showToday
     * defaults to true.
     */
    @JvmStatic
    fun formatShortDates(startDate: Date?, endDate: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings): String {
        if (startDate == null || endDate == null) {
            return ""
        }
        val startCalendar = Calendar.getInstance().apply { time = startDate }
        val endCalendar = Calendar.getInstance().apply { time = endDate }
        return when {
            // isSameMonth compares YearMonth, so matching months in different years fall through
            // to the later branches.
            isSameMonth(startCalendar, endCalendar) -> formatValues(
                arrayOf(
                    startCalendar.get(Calendar.DAY_OF_MONTH).toString(),
                    formatMediumDate(endDate, context, uiDateFormatterStrings)
                ),
                "-",
                true
            )
            isSameYear(startDate, endDate) -> formatValues(
                arrayOf(
                    formatMediumDate(startDate, context, uiDateFormatterStrings, true),
                    formatMediumDate(endDate, context, uiDateFormatterStrings)
                ),
                "-",
                true
            )
            else -> formatValues(
                arrayOf(
                    formatMediumDate(startDate, context, uiDateFormatterStrings),
                    formatMediumDate(endDate, context, uiDateFormatterStrings)
                ),
                "-",
                true
            )
        }
    }

    /**
     * Both ends are formatted by formatLongDate with the same flags; a null on either side gives
     * "".
     */
    @JvmStatic
    fun formatLongDates(startDate: Date?, endDate: Date?,
                        context: Context, uiDateFormatterStrings: UiDateFormatterStrings,
                        skipYear: Boolean, showToday: Boolean)
            = if (startDate == null || endDate == null) "" else formatValues(
        arrayOf(
            formatLongDate(startDate, context, uiDateFormatterStrings, skipYear, showToday),
            formatLongDate(endDate, context, uiDateFormatterStrings, skipYear, showToday)
        ),
        "-",
        true
    )

    /**
     * In 24-hour mode this is a plain range. In 12-hour mode, when both times share the AM/PM
     * half, the start drops its marker: 9:00 AM to 11:30 AM gives "9:00" and "11:30 AM", while
     * 11:00 AM to 1:00 PM keeps both markers. The mode comes from the locale pattern, not the
     * device.
     */
    @JvmStatic
    fun formatShortTimesWithNoDoubledAMPM(startDate: Date?, endDate: Date?, context: Context): String {
        if (startDate == null || endDate == null) {
            return ""
        }
        if (is24HourFormat(context)) {
            return formatShortTimes(startDate, endDate, context)
        }
        val startCalendar = Calendar.getInstance().apply { time = startDate }
        val endCalendar = Calendar.getInstance().apply { time = endDate }
        return if (startCalendar.get(Calendar.AM_PM) == endCalendar.get(Calendar.AM_PM)) {
            formatValues(
                arrayOf(
                    formatShortTimeWithoutAMPM(startDate, context),
                    formatShortTime(endDate, context)
                ),
                "-",
                true
            )
        } else {
            formatShortTimes(startDate, endDate, context)
        }
    }

    @JvmStatic
    fun formatMediumDateWithWeekday(date: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings) =
        formatMediumDateWithWeekday(date, context, uiDateFormatterStrings, false, true)

    @JvmStatic
    fun formatMediumDateWithWeekday(date: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings, skipYear: Boolean) =
        formatMediumDateWithWeekday(date, context, uiDateFormatterStrings, skipYear, true)

    /**
     * The weekday form depends on the flags. With skipYear, DateUtils adds an abbreviated weekday
     * through FORMAT_SHOW_WEEKDAY. Otherwise, "EE" and the default-locale medium date are joined
     * directly with ", ", not through formatValues.
     */
    @JvmStatic
    fun formatMediumDateWithWeekday(date: Date?, context: Context, uiDateFormatterStrings: UiDateFormatterStrings, skipYear: Boolean, showToday: Boolean): String {
        if (date == null) return ""
        val calendar = Calendar.getInstance().apply { time = date }
        return if (isToday(calendar) && showToday) {
            uiDateFormatterStrings.today
        } else if (skipYear) {
            DateUtils.formatDateTime(
                context,
                date.time,
                DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
            )
        } else {
            SimpleDateFormat("EE", Locale.getDefault()).format(date) + ", " +
                    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)
        }
    }

    /**
     * "MMM" is the format-context abbreviated month; the "LLLL" methods below use the stand-alone
     * form, which differs in languages that inflect month names.
     */
    @JvmStatic
    fun formatMonthOnly(date: Date?) =
            if (date == null) "" else SimpleDateFormat("MMM", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatMonthAndYearOnly(date: Date?) =
            if (date == null) "" else SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatFullMonthAndYear(date: Date?) =
            if (date == null) "" else SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatLongMonthOnly(date: Date?) =
            if (date == null) "" else SimpleDateFormat("LLLL", Locale.getDefault()).format(date)

    /**
     * Same output as formatDayShort: day of month with no leading zero.
     */
    @JvmStatic
    fun formatDayOnly(date: Date?) =
            if (date == null) "" else SimpleDateFormat("d", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatYearOnly(date: Date?) =
        if (date == null) "" else SimpleDateFormat("yyyy", Locale.getDefault()).format(date)

    /**
     * SHORT date, then MEDIUM time, joined with ", " with containsSpaces false.
     */
    @JvmStatic
    fun formatShortDateWithMediumTime(date: Date?, context: Context) = if (date == null) "" else
        formatValues(
                values = arrayOf(formatShortDate(date), formatMediumTime(date, context)),
                separator = ", ",
                containsSpaces = false
        )

    /**
     * Same as above, but with the short time and a single-space separator.
     */
    @JvmStatic
    fun formatShortDateWithShortTime(date: Date?, context: Context) = if (date == null) "" else
        formatValues(
                values = arrayOf(formatShortDate(date), formatShortTime(date, context)),
                separator = " ",
                containsSpaces = false
        )

    /**
     * Drops the AM/PM marker; the hour letter follows is24HourFormat, so "H:mm" gives hours 0-23
     * and "h:mm" gives 1-12.
     */
    @JvmStatic
    fun formatShortTimeWithoutAMPM(date: Date?, context: Context) = when {
        date == null -> ""
        is24HourFormat(context) -> SimpleDateFormat("H:mm", Locale.getDefault()).format(date)
        else -> SimpleDateFormat("h:mm", Locale.getDefault()).format(date)
    }

    /**
     * Hour and marker only, e.g. "9 AM" in English; this is always 12-hour, whatever the locale or
     * device setting.
     */
    @JvmStatic
    fun formatHourAndAMPMOnly(date: Date?) =
            if (date == null) "" else SimpleDateFormat("h a", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatOnlyAMPM(date: Date?) =
            if (date == null) "" else SimpleDateFormat("a", Locale.getDefault()).format(date)

    /**
     * No null check of its own: a null end becomes "" through formatShortTime before the two parts
     * are joined with "-".
     */
    @JvmStatic
    fun formatHours(context: Context, hourStart: Date?, hourEnd: Date?): String = formatValues(
        values = arrayOf(
            formatShortTime(hourStart, context),
            formatShortTime(hourEnd, context)
        ),
        separator = "-",
        containsSpaces = true
    )

    /**
     * "zzz" adds the zone abbreviation of the formatter's default time zone; the 24-hour form
     * shows a two-digit hour with no minutes.
     */
    @JvmStatic
    fun formatTimeWithTimeZone(context: Context, date: Date?) = when {
        date == null -> ""
        is24HourFormat(context) -> SimpleDateFormat("HH zzz", Locale.getDefault()).format(date)
        else -> SimpleDateFormat("h a zzz", Locale.getDefault()).format(date)
    }

    /**
     * Full weekday name ("EEEE"); a date on the current day becomes the `today` text only when
     * showToday is set.
     */
    @JvmStatic
    fun formatWeekDay(uiDateFormatterStrings: UiDateFormatterStrings, date: Date?, showToday: Boolean): String {
        if (date == null) return ""

        val calendar = Calendar.getInstance().apply { time = date }
        return if (isToday(calendar) && showToday) {
            uiDateFormatterStrings.today
        } else {
            SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
        }
    }

    /**
     * The array is indexed by Calendar.SUNDAY through Calendar.SATURDAY, values 1 to 7, so element
     * 0 is not a weekday.
     */
    @JvmStatic
    fun getWeekDays() = DateFormatSymbols.getInstance(Locale.getDefault()).weekdays

    @JvmStatic
    fun getShortWeekDays() = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays

    /**
     * Converts the instant in the system zone; the Calendar overload below goes through its time,
     * so the Calendar's own zone has no effect.
     */
    private fun Date.toLocalDate(): LocalDate {
        return this.toInstant().atZone(getSystemZone()).toLocalDate()
    }

    private fun Calendar.toLocalDate(): LocalDate {
        return this.time.toLocalDate()
    }

    /**
     * Builds a Calendar from the date and delegates to the Calendar overload.
     */
    private fun isToday(date: Date?): Boolean {
        val calendar = Calendar.getInstance().apply { time = date }
        return isToday(calendar)
    }

    private fun isToday(refDate: Calendar): Boolean {
        val currentDate = Calendar.getInstance()
        return isSameDay(currentDate, refDate)
    }

    /**
     * Calendar.add rolls over month and year, so on the last day of a month, the first day of the
     * next month counts as tomorrow.
     */
    private fun isTomorrow(refDate: Calendar): Boolean {
        val tomorrowDate = Calendar.getInstance()
        tomorrowDate.add(Calendar.DATE, 1)
        return isSameDay(tomorrowDate, refDate)
    }

    /**
     * A null on either side counts as not the same day.
     */
    private fun isSameDay(date: Date?, refDate: Date?): Boolean {
        return if (date == null || refDate == null) false
        else date.toLocalDate() == refDate.toLocalDate()
    }

    private fun isSameDay(date: Calendar?, refDate: Calendar?): Boolean {
        return if (date == null || refDate == null) false
        else date.toLocalDate() == refDate.toLocalDate()
    }

    /**
     * YearMonth holds both year and month, so the same month in different years is not a match.
     */
    private fun isSameMonth(date: Date?, refDate: Date?): Boolean {
        return if (date == null || refDate == null) false
        else YearMonth.from(date.toLocalDate()) == YearMonth.from(refDate.toLocalDate())
    }

    private fun isSameMonth(date: Calendar?, refDate: Calendar?): Boolean {
        return if (date == null || refDate == null) false
        else YearMonth.from(date.toLocalDate()) == YearMonth.from(refDate.toLocalDate())
    }

    /**
     * Compares years through Calendar in its default zone instead of getSystemZone; both come from
     * the default time zone.
     */
    private fun isSameYear(date: Date?, refDate: Date?): Boolean {
        if (date == null || refDate == null) return false
        val calendar1 = Calendar.getInstance().apply { time = date }
        val calendar2 = Calendar.getInstance().apply { time = refDate }
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
    }

    /**
     * LOCALE uses the default locale's short pattern as is; DEVICE rebuilds the pattern to follow
     * the device's 12/24-hour switch.
     */
    private fun formatShortTimeValue(date: Date, context: Context, shortTimeFormatPolicy: ShortTimeFormatPolicy = ShortTimeFormatPolicy.LOCALE) = when (shortTimeFormatPolicy) {
        ShortTimeFormatPolicy.LOCALE -> getShortTimeFormat(context).format(date)
        ShortTimeFormatPolicy.DEVICE -> getAdjustedShortTimeFormat(context).format(date)
    }

    /**
     * Returns a new formatter for the default locale's SHORT time style.
     */
    @JvmStatic
    fun getShortTimeFormat(context: Context): DateFormat {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    }

    @JvmStatic
    fun getMediumTimeFormat(context: Context): DateFormat {
        return DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault())
    }

    /**
     * A pattern containing "H" means 24-hour mode. This reflects the default locale's short
     * pattern only, not the device switch read by deviceUses24HourFormat.
     */
    @JvmStatic
    fun is24HourFormat(context: Context): Boolean {
        return getShortTimeFormat(context).let { dateFormat -> (dateFormat as SimpleDateFormat).toPattern() }.contains("H")
    }

    private fun getAdjustedShortTimeFormat(context: Context): DateFormat {
        // The US short pattern is the starting point, so its hour letters and AM/PM marker are
        // known before they are rewritten.
        val dateFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US)
        return dateFormat.applyCorrect24HourSetting(context)
    }

    /**
     * Reads the device's user-selected 12/24-hour setting through the Android framework.
     */
    private fun deviceUses24HourFormat(context: Context): Boolean {
        return android.text.format.DateFormat.is24HourFormat(context)
    }

    // Rewrites the pattern's hour letters to follow the device's 12/24-hour setting.
    private fun DateFormat.applyCorrect24HourSetting(context: Context): DateFormat {
        // Example: "h:mm a" with the 24-hour setting becomes "H:mm" (h to H, 'a' removed, ends
        // trimmed); "HH:mm" with the 12-hour setting becomes "hh:mm". The new formatter uses the
        // default locale even though the pattern came from the receiver.
        val currentPattern = (this as SimpleDateFormat).toPattern()

        if (deviceUses24HourFormat(context)) {
            return SimpleDateFormat(currentPattern.replace("h", "H").replace("a", "").trim(), Locale.getDefault())
        } else {
            return SimpleDateFormat(currentPattern.replace("H", "h"), Locale.getDefault())
        }
    }

    /**
     * First locale in the configuration's locale list, which holds the app's resource locales in
     * order of preference.
     */
    private fun Context.localeFromContext() = this.resources.configuration.locales.get(0)

    /**
     * Abbreviated date without year, through FORMAT_ABBREV_ALL; it is used for the weekday form in
     * formatShortTimeAndShortDateWithWeekdayWithoutYear.
     */
    private fun formatShortDateWithoutYear(date: Date, context: Context) = DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE)

    /**
     * Time first, then the given second part, joined with a bullet with the spaces flag set.
     */
    private fun formatTimeWithDot(date: Date, context: Context, secondPart: String, shortTimeFormatPolicy: ShortTimeFormatPolicy = ShortTimeFormatPolicy.LOCALE): String =
        formatValues(
        values = arrayOf(
            formatShortTimeValue(date, context, shortTimeFormatPolicy),
            secondPart
        ),
        separator = "\u2022",
        containsSpaces = true
    )

    /**
     * The given date text first, then the time under the chosen policy, joined with ", " with
     * containsSpaces false.
     */
    private fun formatDateWithComma(datePart: String, date: Date, context: Context, shortTimeFormatPolicy: ShortTimeFormatPolicy = ShortTimeFormatPolicy.LOCALE) =
        formatValues(
            values = arrayOf(
                datePart,
                formatShortTimeValue(date, context, shortTimeFormatPolicy)
            ),
            separator = ", ",
            containsSpaces = false
        )

}
