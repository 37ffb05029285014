/*
 * Formats dates and times for tests with every formatter pinned to Locale.US, so results do not
 * depend on the device locale, and counts calendar days between two dates. The Date methods build
 * java.text formatters anew on each call. The LocalDateTime and LocalTime overloads use java.time
 * patterns or LocalizationUtils. Null Date inputs give an empty string through orEmpty, and
 * several methods reuse formatDayShort for the day number.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockLocalizationHelperResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.basic.android.utils.localization.LocalizationUtils
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.utils.date.DateUtils

open class BasicMockLocalizationHelperResolver : CoreMockLocalizationHelperResolver(),
    BasicLocalizationHelperResolver {

    /**
     * Steps a copy of the start forward one calendar day at a time and counts the steps. For
     * example, a start on day 1 at 10:00 and an end on day 3 at 09:00 goes to day 2 at 10:00 (1),
     * then day 3 at 10:00 (2). That is no longer before the end, so the result is 2.
     */
    override fun daysBetween(startDate: Date, endDate: Date): Int {
        val firstDate = Calendar.getInstance(Locale.US).apply { time = startDate }
        val secondDate = Calendar.getInstance(Locale.US).apply { time = endDate }
        var tempDate = firstDate.clone() as Calendar
        var daysBetween = 0

        // This check runs before the ordering check, so when DateUtils.isSameDay reports a match
        // the result is 0 even if endDate is earlier than startDate.
        if (DateUtils.isSameDay(firstDate, secondDate)) {
            return 0
        }

        // An end on an earlier day returns -1 as a marker instead of a negative count.
        if (firstDate.after(secondDate)) {
            return -1
        }

        // before() stops the loop once the copied time of day passes the end. The isSameDay test
        // stops it when the copy reaches the end's day at an earlier time of day.
        while (tempDate.before(secondDate) && !DateUtils.isSameDay(tempDate, secondDate)) {
            tempDate.add(Calendar.DATE, 1)
            daysBetween++
        }

        return daysBetween
    }

    /**
     * Only the locale is fixed; the time zone is the JVM default.
     */
    override fun getCalendarInstance(): Calendar = Calendar.getInstance(Locale.US)

    override fun formatShortTime(date: Date?): String = date?.let {
        DateFormat
            .getTimeInstance(DateFormat.SHORT, Locale.US)
            .format(it)
    }.orEmpty()

    /**
     * One formatter serves both ends, joined by a literal " - ".
     */
    override fun formatShortTimes(start: Date, end: Date): String = DateFormat
        .getTimeInstance(DateFormat.SHORT, Locale.US)
        .run { this.format(start) + " - " + this.format(end) }

    override fun formatDateWithoutYear(date: Date): String = ""

    override fun formatMediumDate(date: Date?): String = date?.let {
        DateFormat
            .getDateInstance(DateFormat.MEDIUM, Locale.US)
            .format(it)
    }.orEmpty()

    override fun formatBirthday(birthday: Calendar?): String = ""

    /**
     * LLLL is the stand-alone full month name, such as "January" in Locale.US;
     * capitalizeFirstLetter comes from StringUtils, which with brings into scope.
     */
    override fun formatMonthLong(date: Date?): String = date?.let {
        with(StringUtils) {
            SimpleDateFormat(
                "LLLL",
                Locale.US
            ).format(it).capitalizeFirstLetter()
        }
    }.orEmpty()

    /**
     * This passes the epoch milliseconds as a Long, which DateFormat.format(Object) accepts as a
     * Number. Pattern d is unpadded, so the fifth day gives "5".
     */
    override fun formatDayShort(date: Date?): String = date?.let {
        SimpleDateFormat(
            "d",
            Locale.US
        ).format(it.time)
    }.orEmpty()

    override fun formatShortTimeWithShortDate(date: Date?): String = date?.let {
        (DateFormat
            .getTimeInstance(DateFormat.SHORT, Locale.US)
            .format(it) + ", "
                + DateFormat
            .getDateInstance(DateFormat.SHORT, Locale.US)
            .format(it))
    }.orEmpty()

    override fun formatMediumDateWithShortTime(date: Date?): String = date?.let {
        DateFormat
            .getDateInstance(DateFormat.MEDIUM, Locale.US)
            .format(it) +
                ", " +
                DateFormat
                    .getTimeInstance(DateFormat.SHORT, Locale.US)
                    .format(it)
    }.orEmpty()

    override fun formatShortTimeWithMediumDate(date: Date?): String = date?.let {
        (DateFormat
            .getTimeInstance(DateFormat.SHORT, Locale.US)
            .format(it) + ", "
                + DateFormat
            .getDateInstance(DateFormat.MEDIUM, Locale.US)
            .format(it))
    }.orEmpty()

    /**
     * Both parts come from formatDayShort, so the result holds only two day-of-month numbers
     * joined with DASH_WITH_SPACES. A null from safeLet becomes an empty string.
     */
    override fun formatShortDateRangeWithMonthShortName(
        startDate: Date?,
        endDate: Date?
    ): String =
        safeLet(startDate, endDate) { start, end ->
            StringUtils.format2Values(
                formatDayShort(start),
                formatDayShort(end),
                StringUtils.Format2Values.DASH_WITH_SPACES
            )
        }.orEmpty()

    /**
     * The parts in order are the short time, a bullet, the abbreviated weekday (EEE) and a comma,
     * then the day number and abbreviated month (MMM) joined with SPACE. No year is written.
     */
    override fun formatShortTimeAndShortDateWithWeekdayWithoutYear(date: Date?): String =
        date?.let {
            (DateFormat
                .getTimeInstance(DateFormat.SHORT, Locale.US)
                .format(it) + " • "
                    + SimpleDateFormat("EEE", Locale.US).format(it) + ", "
                    + StringUtils.format2Values(
                formatDayShort(it),
                SimpleDateFormat(
                    "MMM",
                    Locale.US
                ).format(it),
                StringUtils.Format2Values.SPACE
            ))
        }.orEmpty()

    override fun formatShortTimeAndMediumDate(date: Date?): String = date?.let {
        StringUtils.format2Values(
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(it),
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(it),
            StringUtils.Format2Values.DOT_WITH_SPACES
        )
    }.orEmpty()

    /**
     * A LocalDateTime has no zone, which the MEDIUM and SHORT styles do not need. A FULL or LONG
     * time style would fail to format it.
     */
    override fun formatMediumDateWithShortTime(dateTime: LocalDateTime?): String = dateTime?.format(
        DateTimeFormatter.ofLocalizedDateTime(
            FormatStyle.MEDIUM,
            FormatStyle.SHORT
        )
            .withLocale(Locale.US)
    ).orEmpty()

    override fun formatShortDayWithMediumDayOfMonthAndShortTime(dateTime: LocalDateTime?): String {
        val locale = Locale.US

        if (dateTime == null) {
            return ""
        }

        // The quoted ', ' is a literal comma and space, so a value comes out like "Fri, Jan 5".
        val formattedDate = dateTime
            .format(
                DateTimeFormatter
                    .ofPattern("E', 'MMM d", locale)
            )

        val time = dateTime.toLocalTime()

        return StringUtils.format2Values(
            formattedDate,
            LocalizationUtils.formatShortTime(time, locale),
            StringUtils.Format2Values.DOT_WITH_SPACES
        )
    }

    override fun formatShortTimes(start: LocalTime, end: LocalTime): String {
        val locale = Locale.US

        return StringUtils.format2Values(
            LocalizationUtils.formatShortTime(start, locale),
            LocalizationUtils.formatShortTime(end, locale),
            StringUtils.Format2Values.DASH_WITH_SPACES
        )
    }

}
