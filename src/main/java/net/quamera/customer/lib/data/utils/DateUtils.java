/*
 * Compares two dates by calendar day alone, ignoring the time of day.
 */
package net.quamera.customer.lib.data.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Returns -1, 0 or 1 by checking year, then month, then day of month in the default time zone,
     * so 08:00 and 23:59 on the same day give 0.
     */
    public static int compareDateWithoutTime(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);

        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        if (year1 < year2) {
            return -1;
        } else if (year1 > year2) {
            return 1;
        }

        int month1 = c1.get(Calendar.MONTH);
        int month2 = c2.get(Calendar.MONTH);
        if (month1 < month2) {
            return -1;
        } else if (month1 > month2) {
            return 1;
        }

        int day1 = c1.get(Calendar.DAY_OF_MONTH);
        int day2 = c2.get(Calendar.DAY_OF_MONTH);
        if (day1 < day2) {
            return -1;
        } else if (day1 > day2) {
            return 1;
        }

        return 0;
    }
}
