/*
 * Turns Date and Calendar values into display strings for single dates, times and date or time
 * ranges, using java.text formatters in the default locale and Android's DateUtils.formatDateTime
 * for context-aware forms. Every public formatter that takes a date returns an empty string when
 * it is null. Each time part is produced by getShortTimeFormat, which takes the US short time
 * pattern and rewrites it to 12- or 24-hour form according to the device setting. Many methods
 * build a Calendar from the date and ask DateUtils whether it falls today or tomorrow, then
 * substitute a localized resource string. No state is kept between calls; each call builds its own
 * format objects.
 */
package net.quamera.customer.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.quamera.customer.basic.R;

import text.TextCapitalizer;

/**
 * <p>Use this class to show dates and time in appropriate format</p>
 */
@SuppressWarnings("WeakerAccess")
public final class LocalizationHelper {

    /**
     * Formats date in the default locale's medium style, ex. 'Jan 15, 2023'
     */
    public static String formatMediumDate(final Date date) {
        // A null date yields an empty string, so callers can bind the result directly; the other
        // formatters below follow the same convention.
        if (date == null) {
            return "";
        }

        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
    }


    /**
     * Formats date in the default locale's short style, ex. '1/15/23'
     */
    public static String formatShortDate(final Date date) {
        if (date == null) {
            return "";
        }

        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    /**
     * Formats date range ie. 'October 15, 2023' for one day, 'Oct 15 - Oct 20, 2023' for more days
     */
    public static String formatMediumDateRange(final Context context, final Date startDate, final Date endDate) {
        if (startDate == null || endDate == null) {
            return "";
        }

        // When the range is a single day, only the start date is printed, and the year is
        // requested through FORMAT_SHOW_YEAR.
        if (DateUtils.isSameDay(startDate, endDate)) {
            return android.text.format.DateUtils.formatDateTime(context, startDate.getTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
        } else {
            // Only the end date carries FORMAT_SHOW_YEAR, so the year is requested once for the
            // whole range, and both ends use abbreviated names.
            return android.text.format.DateUtils.formatDateTime(context, startDate.getTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_ALL) + " - " + android.text.format.DateUtils.formatDateTime(context, endDate.getTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
        }
    }

    /**
     * Formats date range ie. 'Today', 'Tomorrow', 'Oct 15', 'Oct 15 - 20' or 'Oct 15 - Nov 2'
     */
    public static String formatShortDateRangeWithMonthShortName(final Context context, final Date startDate, final Date endDate) {
        if (startDate == null || endDate == null) {
            return "";
        }

        if (DateUtils.isSameDay(startDate, endDate)) {
            // isToday and isTomorrow take a Calendar, so the start date is wrapped in one built
            // with the default time zone.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            if (DateUtils.isToday(calendar)) {
                return context.getString(R.string.today);
            } else if (DateUtils.isTomorrow(calendar)) {
                return context.getString(R.string.tomorrow);
            } else {
                return android.text.format.DateUtils.formatDateTime(context, startDate.getTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
            }
        } else if (DateUtils.isSameMonth(startDate, endDate)) {
            if (isMonthBeforeDayInDate()) {
                return new SimpleDateFormat("LLL d", Locale.getDefault()).format(startDate) + " - " + new SimpleDateFormat("d", Locale.getDefault()).format(endDate);
            } else {
                return new SimpleDateFormat("d", Locale.getDefault()).format(startDate) + " - " + new SimpleDateFormat("d LLL", Locale.getDefault()).format(endDate);
            }
        } else {
            // When the ends fall in different months, both are printed without the year, e.g. 'Oct
            // 15 - Nov 2'.
            return android.text.format.DateUtils.formatDateTime(context, startDate.getTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR | android.text.format.DateUtils.FORMAT_ABBREV_ALL) + " - " + android.text.format.DateUtils.formatDateTime(context, endDate.getTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
        }
    }

    /**
     * Formats time range, ex. '10:00 - 11:30'
     */
    public static String formatShortTimes(final Date startDate, final Date endDate, final Context context) {
        if (startDate == null || endDate == null) {
            return "";
        }

        // Both ends go through getShortTimeFormat, so they follow the same 12- or 24-hour setting.
        return LocalizationHelper.getShortTimeFormat(context).format(startDate) + " - " + LocalizationHelper.getShortTimeFormat(context).format(endDate);
    }

    /**
     * Formats medium date with short time, ex. 'Jan 15, 2023, 10:50' or 'Today, 10:50'
     */
    public static String formatMediumDateWithShortTime(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // For today the date part becomes the localized 'today' string, but the time is still
        // appended.
        if (DateUtils.isToday(calendar)) {
            return context.getResources().getString(R.string.today) + ", " + getShortTimeFormat(context).format(date);
        } else {
            // getDateInstance without a locale argument uses the JVM's default format locale.
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + ", " + getShortTimeFormat(context).format(date);
        }
    }

    /**
     * Formats medium date with short time, ex. 'Jan 15, 2023, 10:50'
     */
    public static String formatMediumDateWithShortTimeNoToday(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + ", " + getShortTimeFormat(context).format(date);
    }

    /**
     * Formats medium date with short weekday, ex. 'Wed, Jan 15, 2023' or 'Today'
     */
    public static String formatMediumDateWithWeekday(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return context.getResources().getString(R.string.today);
        } else {
            // 'EE' gives the short weekday name, which is put before the medium date.
            return new SimpleDateFormat("EE", Locale.getDefault()).format(date) + ", " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
    }

    /**
     * Formats medium date with short weekday and short time, ex. 'Wed, Jan 15, 2023, 10:50' or 'Today, 10:50'
     */
    public static String formatMediumDateWithWeekdayAndShortTime(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return context.getResources().getString(R.string.today) + ", " + getShortTimeFormat(context).format(date);
        } else {
            return new SimpleDateFormat("EE", Locale.getDefault()).format(date) + ", " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + ", " + getShortTimeFormat(context).format(date);
        }
    }

    /**
     * Formats date with short month name and day, ex. 'Jan 15'
     */
    public static String formatShortDateWithoutYear(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        return android.text.format.DateUtils.formatDateTime(context, date.getTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * Formats short time with medium date, ex. '10:50 ⋅ Jan 15, 2023' or '10:50 • Today'
     */
    public static String formatShortTimeWithMediumDate(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            // The today branch joins with a bullet '•', while the other branch uses the dot
            // operator '⋅'.
            return getShortTimeFormat(context).format(date) + " • " + context.getResources().getString(R.string.today);
        } else {
            return getShortTimeFormat(context).format(date) + " ⋅ " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
    }

    /**
     * Formats short time with short date, ex. '10:50, 1/15/23'
     */
    public static String formatShortTimeWithShortDate(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        // The time comes first and the date follows in the locale's short numeric style.
        return getShortTimeFormat(context).format(date) + ", " + DateFormat.getDateInstance(DateFormat.SHORT).format(date);
    }

    /**
     * Formats short time with medium date, ex. '10:50 ⋅ Jan 15, 2023' or '10:50 • Today'
     */
    public static String formatShortTimeWithWeekdayAndMediumDate(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) + " • " + context.getResources().getString(R.string.today);
        } else {
            return getShortTimeFormat(context).format(date) + " ⋅ " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
    }

    /**
     * Formats short time with weekday and medium date, ex. '13:34 ⋅ Wed, Jan 15, 2023' or '13:34 • Today'
     */
    public static String formatShortTimeAndMediumDateWithWeekday(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) + " • " + context.getResources().getString(R.string.today);
        } else {
            // The weekday comes between the time and the medium date, e.g. '13:34 ⋅ Wed, Jan 15,
            // 2023'.
            return getShortTimeFormat(context).format(date) + " ⋅ " + new SimpleDateFormat("EE", Locale.getDefault()).format(date) + ", " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
    }

    /**
     * Formats short time with weekday and short date without year, ex. '13:34 • Wed, Jan 15' or '13:34 • Today'
     */
    public static String formatShortTimeAndShortDateWithWeekdayWithoutYear(final Date date, final Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) + " • " + context.getResources().getString(R.string.today);
        } else {
            // Unlike the methods above, both branches use the bullet separator, and the date part
            // reuses formatShortDateWithoutYear.
            return getShortTimeFormat(context).format(date) + " • " + new SimpleDateFormat("EE", Locale.getDefault()).format(date) + ", " + formatShortDateWithoutYear(date, context);
        }
    }

    /**
     * Formats date birthday
     */
    public static String formatBirthday(final Context context, final Calendar calendar) {
        if (calendar == null) {
            return "";
        } else {
            // A year equal to 1917 is taken to mean that the year is hidden, so only month and day
            // are shown. For example, 15 January 1917 is formatted without a year, while 15
            // January 1990 gets the full medium date.
            boolean yearHidden = calendar.get(Calendar.YEAR) == 1917;

            if (yearHidden) {
                return formatDateWithoutYear(calendar.getTime(), context);
            } else {
                return formatMediumDate(calendar.getTime());
            }
        }
    }

    /**
     * Formats date with full month name without year ie. 'January 15'
     */
    public static String formatDateWithoutYear(final Date date, final Context context) {
        if (date == null) {
            return "";
        }
        // Without FORMAT_ABBREV flags the month name is not shortened.
        return android.text.format.DateUtils.formatDateTime(context, date.getTime(), android.text.format.DateUtils.FORMAT_NO_YEAR | android.text.format.DateUtils.FORMAT_SHOW_DATE);
    }

    /**
     * Formats date with full day of month ie. '15'
     */
    public static String formatDayShort(final Date date) {
        if (date == null) {
            return "";
        }
        // format is given the epoch milliseconds; DateFormat.format(Object) accepts a Number as
        // milliseconds.
        return new SimpleDateFormat("d", Locale.getDefault()).format(date.getTime());
    }

    /**
     * Formats date with full month name without year ie. 'January' or 'Today'
     */
    public static String formatMonthLong(final Context context, final Date date) {
        if (date == null) {
            return "";
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return context.getString(R.string.today);
        } else {
            // 'LLLL' is the stand-alone full month name; the result is passed through
            // TextCapitalizer.capitalize before it is returned.
            return TextCapitalizer.capitalize(new SimpleDateFormat("LLLL", Locale.getDefault()).format(calendar.getTime()));
        }
    }

    /**
     * Formats date with short month name without year ie. 'Jan'
     */
    public static String formatMonthOnly(final Date date) {
        if (date == null) {
            return "";
        }
        // 'MMM' is the format-context short month, unlike the stand-alone 'LLL' used in the date
        // range method.
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(date.getTime());
    }

    /**
     * Joins short time and date with a bullet in both branches; outside today the date comes from
     * formatMediumDate, which passes the default locale explicitly.
     */
    public static String formatShortTimeAndMediumDate(final Date date, final Context context) {
        if (date == null) {
            return "";
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) + " • " + context.getResources().getString(R.string.today);
        } else {
            return getShortTimeFormat(context).format(date) + " • " + LocalizationHelper.formatMediumDate(date);
        }
    }

    /**
     * Returns only the time, in 12- or 24-hour form according to the device setting.
     */
    public static String formatShortTime(final Date date, final Context context) {
        if (date == null) {
            return "";
        }
        return getShortTimeFormat(context).format(date);
    }

    /**
     * The US short time pattern, for example 'h:mm a', gives a known pattern to rewrite whatever
     * the device locale is; the locale for symbols is applied afterwards in
     * applyCorrect24HourSetting.
     */
    public static DateFormat getShortTimeFormat(final Context context) {
        DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US);
        return applyCorrect24HourSetting(dateFormat, context);
    }

    private static DateFormat applyCorrect24HourSetting(DateFormat dateFormat, Context context) {
        // The pattern letters are read so they can be rewritten; the rebuilt format uses the
        // default locale for symbols such as AM and PM.
        final String pattern = ((SimpleDateFormat) dateFormat).toPattern();
        if (is24HourFormat(context)) {
            // For 24-hour output, 'h' becomes 'H', the AM/PM letter 'a' is dropped and the space
            // left behind is trimmed. For example, 'h:mm a' becomes 'H:mm', which prints 13:34.
            return new SimpleDateFormat(pattern.replace("h", "H").replace("a", "").trim(), Locale.getDefault());
        } else {
            // For 12-hour output, any 'H' becomes 'h' and the AM/PM marker is kept, so 'h:mm a'
            // stays as it is and prints 1:34 PM.
            return new SimpleDateFormat(pattern.replace("H", "h"), Locale.getDefault());
        }
    }

    public static boolean is24HourFormat(final Context context) {
        // Delegates to Android's DateFormat.is24HourFormat, which reads the device's 24-hour
        // setting for the given context.
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * Used by the date range method to decide whether the month comes before the day.
     */
    public static boolean isMonthBeforeDayInDate() {
        final DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        final String pattern = ((SimpleDateFormat) df).toPattern();
        // Compares the last position of a day letter with the last position of a month letter in
        // the default medium pattern, where indexOf gives -1 for a letter that is absent. For 'MMM
        // d, y', day is at 4 and month at 2, so 4 >= 2 gives true. For 'dd.MM.y', day is at 1 and
        // month at 4, so the result is false. If neither letter appears, -1 >= -1 gives true.
        return Math.max(pattern.indexOf("d"), pattern.indexOf("D")) >= Math.max(pattern.indexOf("m"), pattern.indexOf("M"));
    }
}
