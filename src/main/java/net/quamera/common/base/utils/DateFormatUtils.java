package net.quamera.common.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Converts the date texts of the API ("2024-05-01T10:30", "2024-05-01") to and from dates. Texts
 * are read and written in the default time zone; missing or unparsable text gives null.
 */
public final class DateFormatUtils {

    public static final SimpleDateFormat FORMAT_STANDARD = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);

    public static final SimpleDateFormat FORMAT_ONLY_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final DateTimeFormatter LOCAL_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm", Locale.US);

    private DateFormatUtils() {
    }

    public static Date formatAsDate(String date) {
        return formatAsDate(date, FORMAT_STANDARD);
    }

    public static Date formatAsDate(String date, SimpleDateFormat format) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            // SimpleDateFormat is not thread safe, and the instances are shared.
            synchronized (format) {
                return format.parse(date);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getStringAsDate(String date) {
        return formatAsDate(date);
    }

    public static Calendar formatAsCalendar(String date) {
        return formatAsCalendar(date, FORMAT_STANDARD);
    }

    public static Calendar formatAsCalendar(String date, SimpleDateFormat format) {
        Date parsed = formatAsDate(date, format);
        if (parsed == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    public static String formatAsString(Date date) {
        return formatAsString(date, FORMAT_STANDARD);
    }

    public static String formatAsString(Date date, SimpleDateFormat format) {
        if (date == null) {
            return null;
        }
        synchronized (format) {
            return format.format(date);
        }
    }

    public static String formatAsString(Calendar calendar, SimpleDateFormat format) {
        return calendar == null ? null : formatAsString(calendar.getTime(), format);
    }

    public static String formatAsString(LocalDateTime dateTime) {
        return dateTime == null ? null : dateTime.format(LOCAL_DATE_TIME_FORMATTER);
    }

    /**
     * Accepts the standard text with or without seconds.
     */
    public static LocalDateTime formatAsLocalDateTime(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            return LocalDateTime.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * Reads an ISO-8601 instant such as "2024-05-01T08:30:00Z".
     */
    public static Instant formatAsInstantFromUtc(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            return Instant.parse(date);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * The start of the given day.
     */
    public static Date toDate(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
