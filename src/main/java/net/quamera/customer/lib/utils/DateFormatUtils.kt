/*
 * Converts Date and Calendar values to and from three fixed US-locale layouts: to the minute, to
 * the second, or date only. Each formatter returns null for a null input, and each parser returns
 * null when the string is null or does not match, so callers test for null rather than catch. The
 * Calendar overloads reuse the same formatters on calendar.time.
 */
package net.quamera.customer.lib.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatUtils {
    /**
     * Minute precision, so formatting drops seconds, and getStringAsDate parses with this same
     * layout.
     */
    private val DATE_FORMAT_STANDARD: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
    private val DATE_FORMAT_STANDARD_WITH_SECONDS: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val DATE_FORMAT_STANDARD_ONLY_DATE: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @JvmStatic
    fun formatDate(date: Date?): String? = if (date == null) null else DATE_FORMAT_STANDARD.format(date)

    @JvmStatic
    fun formatDateWithSeconds(date: Date?): String? = if (date == null) null else DATE_FORMAT_STANDARD_WITH_SECONDS.format(date)

    @JvmStatic
    fun formatOnlyDate(date: Date?): String? = if (date == null) null else DATE_FORMAT_STANDARD_ONLY_DATE.format(date)

    @JvmStatic
    fun getStringAsCalendarOnlyDate(dateString: String?): Calendar? {
        var calendar: Calendar? = null
        try {
            calendar = Calendar.getInstance()
            // A null or unmatched string throws here, and the catch returns null rather than the
            // calendar already set to the current time.
            calendar.time = DATE_FORMAT_STANDARD_ONLY_DATE.parse(dateString)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return calendar
    }

    @JvmStatic
    fun getStringAsDate(dateString: String?): Date? {
        var date: Date? = null
        try {
            // parse reads from the start and ignores trailing text, so a string that also has
            // seconds still parses here with the seconds dropped.
            date = DATE_FORMAT_STANDARD.parse(dateString)
        } catch (e: Exception) {
        }
        return date
    }

    @JvmStatic
    fun getStringAsDateOnly(dateString: String?): Date? {
        var date: Date? = null
        try {
            date = DATE_FORMAT_STANDARD_ONLY_DATE.parse(dateString)
        } catch (e: Exception) {
            // Unlike getStringAsDate, a failure here prints its stack trace before null is
            // returned.
            e.printStackTrace()
        }
        return date
    }

    @JvmStatic
    fun getStringAsDateWithSeconds(dateString: String?): Date? {
        var date: Date? = null
        try {
            date = DATE_FORMAT_STANDARD_WITH_SECONDS.parse(dateString)
        } catch (e: Exception) {
        }
        return date
    }

    @JvmStatic
    fun formatDate(calendar: Calendar?): String? = if (calendar == null) null else DATE_FORMAT_STANDARD.format(calendar.time)

    @JvmStatic
    fun formatOnlyDate(calendar: Calendar?): String? = if (calendar == null) null else DATE_FORMAT_STANDARD_ONLY_DATE.format(calendar.time)
}
