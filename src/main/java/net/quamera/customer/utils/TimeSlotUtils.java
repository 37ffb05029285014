package net.quamera.customer.utils;

import java.util.Calendar;
import java.util.Date;

import net.quamera.customer.lib.data.Hour;
import net.quamera.customer.lib.data.cust.Hours;
import net.quamera.customer.lib.data.cust.TimeSlot;

public final class TimeSlotUtils {

	private TimeSlotUtils() {
	}

	/**
	 * Keeps the day of date and sets hour and minute; seconds and milliseconds stay as they were
	 * in date.
	 */
	private static Calendar getCalendarFromHour(Date date, Hour hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, hour.getHour());
		calendar.set(Calendar.MINUTE, hour.getMinute());
		return calendar;
	}

	/**
	 * Returns the first range start strictly after calendar, taken in getHours() order, or null if
	 * there is none. It is the earliest only if the hours are in ascending order.
	 */
	public static Calendar getEarliestTimeSlot(Calendar calendar, TimeSlot timeSlot) {
		Calendar earliest = null;

		if (calendar != null && timeSlot != null) {
			for (Hours hours : timeSlot.getHours()) {
				Calendar currentEarliest = TimeSlotUtils.getCalendarFromHour(timeSlot.getDate(), hours.getFromAsHour());
				if (calendar.before(currentEarliest)) {
					earliest = currentEarliest;
					break;
				}
			}
		}

		return earliest;
	}

	/**
	 * Checks if there is a time slot from the list with the time specified.
	 *
	 * @param calendar contains the date and time we are looking for
	 * @param timeSlot the hours from and till the day the calendar has been provided
	 * @return true if exists
	 */
	public static boolean isTimeSlotAvailable(Calendar calendar, TimeSlot timeSlot) {
		boolean isTimeSlotAvailable = false;

		if (calendar != null && timeSlot != null) {
			for (Hours hours : timeSlot.getHours()) {
				Calendar till = TimeSlotUtils.getCalendarFromHour(timeSlot.getDate(), hours.getToAsHour());
				Calendar from = TimeSlotUtils.getCalendarFromHour(timeSlot.getDate(), hours.getFromAsHour());
				// A match at either end counts as available. between the ends before/after are
				// strict, so these end checks make each range inclusive.
				if (DateUtils.isSameDay(calendar, till) && DateUtils.isSameTime(calendar, till)) {
					isTimeSlotAvailable = true;
					break;
				} else if (DateUtils.isSameDay(calendar, from) && DateUtils.isSameTime(calendar, from)) {
					isTimeSlotAvailable = true;
					break;
				} else if (calendar.before(till) && calendar.after(from)) {
					isTimeSlotAvailable = true;
					break;
				}
			}
		}

		return isTimeSlotAvailable;
	}

}
