package net.quamera.common.base.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Converts the date texts of the API ("2024-05-01T10:30", "2024-05-01") to and from dates. Texts
 * are read and written in the default time zone; missing or unparsable text gives null.
 */
object DateFormatUtils {

    val FORMAT_STANDARD = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)

    val FORMAT_ONLY_DATE = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private val LOCAL_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm", Locale.US)

    @JvmStatic
    fun formatAsDate(isoDate: String?) = formatAsDate(isoDate, FORMAT_STANDARD)

    /**
     * Like SimpleDateFormat.parse(String), text after the pattern is ignored. The result keeps the
     * platform type of SimpleDateFormat.parse (null for empty or unparsable text), so callers read
     * it as Date or Date?.
     */
    @JvmStatic
    fun formatAsDate(date: String?, dateFormat: SimpleDateFormat) =
        // SimpleDateFormat is not thread safe, and the instances are shared.
        synchronized(dateFormat) { dateFormat.parse(date.orEmpty(), ParsePosition(0)) }

    @JvmStatic
    fun getStringAsDate(date: String?) = formatAsDate(date)

    @JvmStatic
    fun formatAsCalendar(date: String?): Calendar? = formatAsCalendar(date, FORMAT_STANDARD)

    @JvmStatic
    fun formatAsCalendar(date: String?, dateFormat: SimpleDateFormat): Calendar? =
        formatAsDate(date, dateFormat)?.let { parsed ->
            Calendar.getInstance().apply { time = parsed }
        }

    @JvmStatic
    fun formatAsString(date: Date?): String? = formatAsString(date, FORMAT_STANDARD)

    @JvmStatic
    fun formatAsString(date: Date?, dateFormat: SimpleDateFormat): String? =
        date?.let { synchronized(dateFormat) { dateFormat.format(it) } }

    @JvmStatic
    fun formatAsString(calendar: Calendar?, dateFormat: SimpleDateFormat): String? =
        formatAsString(calendar?.time, dateFormat)

    @JvmStatic
    fun formatAsString(dateTime: LocalDateTime?): String? = dateTime?.format(LOCAL_DATE_TIME_FORMATTER)

    /**
     * Accepts the standard text with or without seconds.
     */
    @JvmStatic
    fun formatAsLocalDateTime(date: String?): LocalDateTime? =
        if (date.isNullOrEmpty()) {
            null
        } else {
            try {
                LocalDateTime.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            } catch (e: DateTimeParseException) {
                null
            }
        }

    /**
     * Reads an ISO-8601 instant such as "2024-05-01T08:30:00Z".
     */
    @JvmStatic
    fun formatAsInstantFromUtc(date: String?): Instant? =
        if (date.isNullOrEmpty()) {
            null
        } else {
            try {
                Instant.parse(date)
            } catch (e: DateTimeParseException) {
                null
            }
        }

    /**
     * The start of the given day.
     */
    @JvmStatic
    fun toDate(date: LocalDate): Date = Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant())

    @JvmStatic
    fun toDate(dateTime: LocalDateTime): Date = Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant())
}
