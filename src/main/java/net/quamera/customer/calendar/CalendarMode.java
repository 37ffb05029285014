/*
 * Two constants, WEEK and MONTH, selecting how a calendar is shown.
 */
package net.quamera.customer.calendar;

public enum CalendarMode {
    WEEK,
    MONTH,
}
