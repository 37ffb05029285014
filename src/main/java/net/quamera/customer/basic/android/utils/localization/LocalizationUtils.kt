/*
 * Turns java.time values into display strings, passing a date part and a time part to
 * StringUtils.format2Values with the caller's separator. The medium-date variant shows the
 * localized "today" string instead of the date when the date is the current one. The weekday
 * variant takes its date pattern from Android for the given locale and gets its time part from
 * formatShortTime. A null date-time gives an empty string.
 */
package net.quamera.customer.basic.android.utils.localization

import android.content.Context
import android.text.format.DateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.Format2Values
import net.quamera.customer.basic.R

object LocalizationUtils {

    fun formatMediumDateWithShortTime(
        dateTime: LocalDateTime?,
        separator: Format2Values,
        context: Context,
    ): String {
        dateTime ?: return ""
        // LocalDate.now() uses the system default zone, so the "today" label follows the device
        // clock.
        val isToday = dateTime.toLocalDate() == LocalDate.now()
        // Neither formatter is given a locale, so both use the JVM default locale, unlike the two
        // methods that take one.
        val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        return StringUtils.format2Values(
            if (isToday) {
                context.getString(R.string.today)
            } else {
                dateTime.format(dateFormatter)
            },
            dateTime.format(timeFormatter),
            separator
        )
    }

    /**
     * e.g. Mon, Dec 1: 13:00
     */
    fun formatShortDayWithMediumDayOfMonthAndShortTime(
        dateTime: LocalDateTime?,
        separator: Format2Values,
        locale: Locale
    ): String {
        dateTime ?: return ""
        // The skeleton asks for weekday, abbreviated month and day; Android reorders and
        // punctuates it for the locale.
        val dateFormatter = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(locale, "EMMMd"),
            locale
        )

        val formattedDate = dateTime.format(dateFormatter)
        val time = dateTime.toLocalTime()
        return StringUtils.format2Values(
            formattedDate,
            formatShortTime(time, locale),
            separator
        )
    }

    fun formatShortTime(
        time: LocalTime,
        locale: Locale,
    ): String {
        val dateFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)
        return time.format(dateFormatter)
    }
}
