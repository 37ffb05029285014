/*
 * Holds a time as whole hours and minutes and rejects a minute value of 60 or more in both
 * constructors and both setters. It converts to total minutes, to a short duration label such as
 * "2h 5m" or "45m", and to a Date at that time on the current day. fromString parses "H:M" text.
 */
package net.quamera.customer.lib.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import net.quamera.common.base.utils.StringUtils;

public class Hour implements Cloneable, Serializable {

	private static final long serialVersionUID = 84316301596610086L;

	private static final String TEXT_FORMAT = "%02d:%02d";

	private int	mHour = 0;
	private int	mMinute = 0;

	/**
	 * Returns null instead of throwing on a null argument, a missing colon, non-numeric parts or a
	 * minute of 60 or more.
	 */
	public static Hour fromString(String s) {
		try {
			String[] parts = s.split(":");
			return new Hour(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
		}
		catch (Exception e) {
			return null;
		}
	}

	public Hour(int durationInMinutes) {
		// For example, 135 minutes becomes 2 hours and 15 minutes.
		mHour = durationInMinutes/60;
		mMinute = durationInMinutes%60;
		validate();
	}

	public Hour(int hour, int minute) {
		mHour 	= hour;
		mMinute = minute;
		validate();
	}

	public void setHour(int hour) {
		mHour = hour;
		validate();
	}

	public void setMinute(int minute) {
		mMinute = minute;
		validate();
	}

	public int getHour() {
		return mHour;
	}

	public int getMinute() {
		return mMinute;
	}

	public int getDurationInMinutes() {
		return mHour*60 + mMinute;
	}

	/**
	 * Only minutes of 60 or more fail; hour values have no bound.
	 */
	private void validate() {
		if (mMinute>=60) {
			throw new RuntimeException("Invalid hour"+mHour+":"+mMinute);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Hour) {
			Hour hour = (Hour) o;
			return mHour==hour.mHour && mMinute==hour.mMinute;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return (mHour+1)*60 + 2000 + mMinute;
	}

	@Override
	public Object clone() {
		return new Hour(mHour, mMinute);
	}

	public String toDurationString() {
		int hour 		= mHour;
		int minute 		= mMinute;

		if (hour!=0) {
			if (minute!=0) {
				return StringUtils.formatSafe("%dh %dm", hour, minute);
			}
			else {
				return StringUtils.formatSafe("%dh", hour);
			}
		}
		else {
			return StringUtils.formatSafe("%dm", minute);
		}
	}

	public Date getAsDate() {
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, mHour);
		now.set(Calendar.MINUTE, mMinute);
		return now.getTime();
	}
}
