/*
 * Static helpers that turn Date and Calendar values into display strings for the device locale.
 * Most time text comes from getShortTimeFormat, which takes the US short time pattern, rewrites it
 * to follow the device's 12/24-hour setting and formats with the default locale. Many
 * date-and-time methods first build a Calendar from the date and ask DateUtils.isToday, putting
 * the localized R.string.today text in place of the date. The range methods also test same day and
 * same month to shorten their output. Each String method returns "" when a date argument is null,
 * and no state is kept, so every call builds fresh format objects.
 */
package net.quamera.customer.basic.android.utils.localization;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.basic.R;
import net.quamera.customer.basic.logic.utils.date.DateUtils;

public final class LocalizationHelper {
    public static String formatShortTime(Date date, Context context) {
        if (date == null) {
            return "";
        }

        return getShortTimeFormat(context).format(date);
    }

    /**
     * Each end gets its own formatter from getShortTimeFormat, so a 12-hour US English setting
     * gives something like "9:00 AM - 5:30 PM"; if either end is null the whole range is blank
     * rather than half a range.
     */
    public static String formatShortTimes(Date startDate, Date endDate, Context context) {
        if (startDate == null || endDate == null) {
            return "";
        }

        return getShortTimeFormat(context).format(startDate) +
                " - " +
                getShortTimeFormat(context).format(endDate);
    }

    public static String formatMediumDate(Date date) {
        if (date == null) {
            return "";
        }

        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
    }

    public static String formatShortDate(Date date) {
        if (date == null) {
            return "";
        }

        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    public static String formatShortTimeWithMediumDate(Date date, Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // isToday needs a Calendar, which is why the date is wrapped first; today gives time, a
        // bullet (U+2022) and the "today" string, while other days use a dot operator (U+22C5) and
        // the medium date.
        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) +
                    " \u2022 " +
                    context.getResources().getString(R.string.today);
        } else {
            return getShortTimeFormat(context).format(date) +
                    " \u22c5 " +
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
    }

    public static String formatShortTimeWithWeekdayAndMediumDate(Date date, Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) +
                    " \u2022 " +
                    context.getResources().getString(R.string.today);
        } else {
            return getShortTimeFormat(context).format(date) +
                    " \u22c5 " +
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
    }

    public static String formatShortTimeAndMediumDateWithWeekday(Date date, Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) +
                    " \u2022 " +
                    context.getResources().getString(R.string.today);
        } else {
            // "EE" yields the abbreviated weekday name in the default locale, such as "Mon" in
            // English, placed before the medium date.
            SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.getDefault());
            return getShortTimeFormat(context).format(date) +
                    " \u22c5 " +
                    sdf.format(date) +
                    ", " +
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
    }

    public static String formatShortTimeAndShortDateWithWeekdayWithoutYear(Date date,
                                                                           Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) +
                    " \u2022 " +
                    context.getResources().getString(R.string.today);
        } else {
            // Unlike the method above, both branches join with the bullet, and the date part omits
            // the year because it comes from formatShortDateWithoutYear.
            SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.getDefault());
            return getShortTimeFormat(context).format(date) +
                    " \u2022 " +
                    sdf.format(date) +
                    ", " +
                    LocalizationHelper.formatShortDateWithoutYear(date, context);
        }
    }

    public static String formatShortTimeAndMediumDate(Date date, Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (DateUtils.isToday(calendar)) {
            return getShortTimeFormat(context).format(date) +
                    " \u2022 " +
                    context.getResources().getString(R.string.today);
        } else {
            // formatMediumDate passes the default locale explicitly and returns "" on null, which
            // cannot happen here because of the check above.
            return getShortTimeFormat(context).format(date) +
                    " \u2022 " +
                    formatMediumDate(date);
        }
    }

    public static String formatMediumDateWithShortTime(Date date, Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Date comes first and time last here, the reverse of the short-time methods; the "today"
        // text takes the date's place.
        if (DateUtils.isToday(calendar)) {
            return context.getResources().getString(R.string.today) +
                    ", " +
                    getShortTimeFormat(context).format(date);
        } else {
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) +
                    ", " +
                    getShortTimeFormat(context).format(date);
        }
    }

    public static String formatMediumDateWithWeekdayAndShortTime(Date date, Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return context.getResources().getString(R.string.today) +
                    ", " +
                    getShortTimeFormat(context).format(date);
        } else {
            // Produces weekday, medium date and time joined by commas, so three parts instead of
            // the two in formatMediumDateWithShortTime.
            final SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.getDefault());
            return sdf.format(date) +
                    ", " +
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) +
                    ", " +
                    getShortTimeFormat(context).format(date);
        }
    }

    public static String formatMediumDateWithWeekday(Date date, Context context) {
        if (date == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (DateUtils.isToday(calendar)) {
            return context.getResources().getString(R.string.today);
        } else {
            final SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.getDefault());
            return sdf.format(date) +
                    ", " +
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        }
    }

    public static String formatMediumDateWithShortTimeNoToday(Date date, Context context) {
        if (date == null) {
            return "";
        }

        // Never substitutes "today": the full medium date is always shown, followed by the short
        // time.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) +
                ", " +
                getShortTimeFormat(context).format(date);
    }


    public static String formatMonthOnly(Date date) {
        if (date == null) {
            return "";
        }

        // "MMM" gives only the abbreviated month name, such as "Mar" in English.
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
    }

    public static String formatShortTimeWithShortDate(Date date, Context context) {
        if (date == null) {
            return "";
        }

        // Time comes first here and the date uses the SHORT style, which is usually numeric.
        return getShortTimeFormat(context).format(date) + ", " +
                DateFormat.getDateInstance(DateFormat.SHORT).format(date);
    }

    public static String formatDateWithoutYear(Date date, Context context) {
        if (date == null) {
            return "";
        }

        // Android's formatDateTime picks the locale's day/month order itself; FORMAT_NO_YEAR drops
        // the year even when the date is in another year.
        return android.text.format.DateUtils.formatDateTime(context, date.getTime(),
                android.text.format.DateUtils.FORMAT_SHOW_DATE |
                        android.text.format.DateUtils.FORMAT_NO_YEAR);
    }

    public static String formatShortDateWithoutYear(Date date, Context context) {
        if (date == null) {
            return "";
        }

        // FORMAT_ABBREV_MONTH shortens the month name compared with formatDateWithoutYear.
        return android.text.format.DateUtils.formatDateTime(context, date.getTime(),
                android.text.format.DateUtils.FORMAT_ABBREV_MONTH |
                        android.text.format.DateUtils.FORMAT_SHOW_DATE |
                        android.text.format.DateUtils.FORMAT_NO_YEAR);
    }

    /**
     * The US short time pattern is only a starting point: applyCorrect24HourSetting swaps the hour
     * letters to match the device setting and then formats with the default locale.
     */
    public static DateFormat getShortTimeFormat(Context context) {
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US);
        return applyCorrect24HourSetting(df, context);
    }

    public static boolean is24HourFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * The cast relies on getTimeInstance returning a SimpleDateFormat; any other DateFormat
     * subclass would throw ClassCastException here.
     */
    private static DateFormat applyCorrect24HourSetting(DateFormat df, Context context) {
        SimpleDateFormat sdf = (SimpleDateFormat) df;
        String pattern = sdf.toPattern();
        boolean is24HourFormat = is24HourFormat(context);
        // For a pattern such as "h:mm a", 24-hour mode gives "H:mm " and trim removes the trailing
        // space to leave "H:mm"; 12-hour mode turns any "H" into "h" and keeps the am/pm marker.
        pattern = is24HourFormat ? pattern.replace("h", "H").replace("a", "").trim() :
                pattern.replace("H", "h");

        // The pattern is taken from the US locale, but the returned formatter uses the default
        // locale, so marker text such as am/pm follows the user's language.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String formatShortDateRangeWithMonthShortName(Context context,
                                                                Date startDate,
                                                                Date endDate) {
        if (startDate == null || endDate == null) {
            return "";
        }

        // A single-day range collapses to "today", "tomorrow" or one abbreviated date without a
        // year.
        if (DateUtils.isSameDay(startDate, endDate)) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            if (DateUtils.isToday(calendar)) {
                return context.getString(R.string.today);
            } else if (DateUtils.isTomorrow(calendar)) {
                return context.getString(R.string.tomorrow);
            } else {
                return android.text.format.DateUtils.formatDateTime(context, startDate.getTime(),
                        android.text.format.DateUtils.FORMAT_ABBREV_MONTH |
                                android.text.format.DateUtils.FORMAT_SHOW_DATE |
                                android.text.format.DateUtils.FORMAT_NO_YEAR);
            }
        } else if (DateUtils.isSameMonth(startDate, endDate)) {
            // Within one month the month name appears only once; with a "MMM d, y" order this
            // gives "Mar 3 - 7", otherwise "3 - 7 Mar". "LLL" is the standalone abbreviated month.
            if (isMonthBeforeDayInDate()) {
                return new SimpleDateFormat("LLL d", Locale.getDefault()).format(startDate) +
                        " - " +
                        new SimpleDateFormat("d", Locale.getDefault()).format(endDate);
            }
            return new SimpleDateFormat("d", Locale.getDefault()).format(startDate) +
                    " - " +
                    new SimpleDateFormat("d LLL", Locale.getDefault()).format(endDate);
        } else {
            // Across months, each end is a full abbreviated date without a year, such as "Mar 30 -
            // Apr 2"; a range across years also shows no year.
            return android.text.format.DateUtils.formatDateTime(context, startDate.getTime(),
                    android.text.format.DateUtils.FORMAT_ABBREV_MONTH |
                            android.text.format.DateUtils.FORMAT_SHOW_DATE |
                            android.text.format.DateUtils.FORMAT_NO_YEAR) +
                    " - " +
                    android.text.format.DateUtils.formatDateTime(context, endDate.getTime(),
                            android.text.format.DateUtils.FORMAT_ABBREV_MONTH |
                                    android.text.format.DateUtils.FORMAT_SHOW_DATE |
                                    android.text.format.DateUtils.FORMAT_NO_YEAR);
        }
    }

    public static String formatMediumDateRange(Context context, Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return "";
        }

        // A single day shows the full date with its year, while a longer range shows the year only
        // on the end date.
        if (DateUtils.isSameDay(startDate, endDate)) {
            return android.text.format.DateUtils.formatDateTime(context, startDate.getTime(),
                    android.text.format.DateUtils.FORMAT_SHOW_DATE |
                            android.text.format.DateUtils.FORMAT_SHOW_YEAR);
        } else {
            return android.text.format.DateUtils.formatDateTime(context, startDate.getTime(),
                    android.text.format.DateUtils.FORMAT_ABBREV_MONTH |
                            android.text.format.DateUtils.FORMAT_SHOW_DATE) +
                    " - " +
                    android.text.format.DateUtils.formatDateTime(context, endDate.getTime(),
                            android.text.format.DateUtils.FORMAT_ABBREV_MONTH |
                                    android.text.format.DateUtils.FORMAT_SHOW_DATE |
                                    android.text.format.DateUtils.FORMAT_SHOW_YEAR);
        }
    }

    /**
     * Reads the default locale's MEDIUM date pattern to decide whether the month letter comes
     * before the day letter. For each letter, the upper- and lower-case indexOf results are
     * compared with max because an absent letter gives -1.
     */
    public static boolean isMonthBeforeDayInDate() {
        final SimpleDateFormat dateFormat =
                (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM,
                        Locale.getDefault());
        final String toPattern = dateFormat.toPattern();
        final int dayIndex = Math.max(toPattern.indexOf("d"), toPattern.indexOf("D"));
        final int monthIndex = Math.max(toPattern.indexOf("m"), toPattern.indexOf("M"));
        // For "MMM d, y", dayIndex is 4 and monthIndex is 0, so the result is true; for "d MMM y"
        // it is 0 against 2, so false. If neither letter is found, both are -1 and the result is
        // true.
        return dayIndex >= monthIndex;
    }

    public static String formatBirthday(Context context, Calendar birthDate) {
        if (birthDate == null) {
            return "";
        }
        // the year 1917 is treated as "no year given"
        if (birthDate.get(Calendar.YEAR) == 1917) {
            return LocalizationHelper.formatDateWithoutYear(birthDate.getTime(), context);
        } else {
            // Any other year is shown in full with the medium date style.
            return LocalizationHelper.formatMediumDate(birthDate.getTime());
        }
    }

    public static String formatMonthLong(Context context, Date startDate) {
        if (startDate == null) {
            return "";
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        if (DateUtils.isToday(calendar)) {
            return context.getString(R.string.today);
        } else {
            // "LLLL" is the full standalone month name; its first letter is capitalized for
            // display.
            return StringUtils.capitalizeFirstLetter(new SimpleDateFormat("LLLL", Locale.getDefault()).format(calendar.getTime()));
        }
    }

    public static String formatDayShort(Date startDate) {
        if (startDate == null) {
            return "";
        }

        // "d" prints the day of the month without a leading zero, such as "7".
        return new SimpleDateFormat("d", Locale.getDefault()).format(startDate.getTime());
    }
}
