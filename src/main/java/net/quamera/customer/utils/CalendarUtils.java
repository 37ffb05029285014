package net.quamera.customer.utils;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * Returns the week of month of the given calendar, treating a first week
     * that contains at least one day of the month as week 1.
     * Note: this modifies the calendar's minimal days in first week.
     */
    public static int getWeekOfMonth(Calendar calendar) {
        // This must be set before get(). With 1, day 1 of the month always falls in week 1, even
        // when it is the last day of that week.
        calendar.setMinimalDaysInFirstWeek(1);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }
}
