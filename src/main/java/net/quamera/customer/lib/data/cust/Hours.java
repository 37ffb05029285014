/*
 * Holds one day's time window that Gson reads from the JSON keys day_of_week, hour_from/hour_till,
 * open_from/open_till, from/to, promotion and interval. The constructor writes the same from and
 * till strings into all three from/till pairs. Gson fills each pair on its own, so on deserialized
 * objects the getters can disagree. equals and hashCode use the day, hour_from, hour_till and
 * interval, and compareTo orders by day alone. equalsHours and isSameHours compare only open_from
 * and open_till.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import net.quamera.customer.lib.data.Day;
import net.quamera.customer.lib.data.Hour;

public class Hours implements Comparable<Hours>,Cloneable, Serializable {

    private static final long serialVersionUID = 1947986008100034162L;

    @SerializedName("day_of_week")
    private Day mDayOfWeek;

    @SerializedName("hour_from")
    private String mHourFrom;

    @SerializedName("hour_till")
    private String mHourTill;

    @SerializedName("open_from")
    private String mOpenFrom;

    @SerializedName("open_till")
    private String mOpenTill;

    @SerializedName("from")
    private String mFrom;

    @SerializedName("to")
    private String mTo;

    @SerializedName("promotion")
    private String mPromotion;

    @SerializedName("interval")
    private Integer mInterval;

    /**
     * Sets all three from/till pairs to the same two strings, so every getter pair returns the
     * same window on objects built in code.
     */
    public Hours(Day dayOfWeek, String from, String till) {
        mDayOfWeek = dayOfWeek;
        mOpenTill = till;
        mHourTill = till;
        mTo = till;
        mOpenFrom = from;
        mHourFrom = from;
        mFrom = from;
    }

    public Day getDayOfWeek() {
        return mDayOfWeek;
    }

    public Hour getOpenFromAsHour() {
        return Hour.fromString(mOpenFrom);
    }

    public Hour getOpenTillAsHour() {
        return Hour.fromString(mOpenTill);
    }

    public Hour getFromAsHour() {
        return Hour.fromString(mFrom);
    }

    public Hour getToAsHour() {
        return Hour.fromString(mTo);
    }

    public String getPromotion() {
        return mPromotion;
    }

    public Integer getInterval() {
        return mInterval;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The copy is built from the day and the hour_from/hour_till strings only; promotion and
        // interval are not passed, and the other pairs take the hour_* values through the
        // constructor.
        return new Hours(mDayOfWeek, mHourFrom, mHourTill);
    }

    @Override
    public int compareTo(Hours values) {
        // If this day, the argument or the argument's day is null, the result is 0, so such
        // entries tie with every other entry when sorted.
        if (mDayOfWeek != null && values != null && values.mDayOfWeek != null) {
            return mDayOfWeek.compareTo(values.mDayOfWeek);
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Hours) {
            Hours hours = (Hours) obj;
            return (Objects.equals(mDayOfWeek, hours.mDayOfWeek) &&
                    Objects.equals(mHourFrom, hours.mHourFrom) &&
                    Objects.equals(mHourTill, hours.mHourTill) &&
                    Objects.equals(mInterval, hours.mInterval));
        } else {
            // A non-Hours argument falls back to Object identity, which is false for any object
            // other than this one.
            return super.equals(obj);
        }
    }

    public boolean equalsHours(Hours hours) {
        // The argument must be non-null because its fields are read directly.
        return (Objects.equals(mOpenFrom, hours.mOpenFrom) && Objects.equals(mOpenTill, hours.mOpenTill));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same four fields as equals, so equal objects hash alike; with all four null the
        // result steps from 1 to 31, 961, 29791 and 923521.
        result = prime * result + ((mDayOfWeek == null) ? 0 : mDayOfWeek.hashCode());
        result = prime * result + ((mHourTill == null) ? 0 : mHourTill.hashCode());
        result = prime * result + ((mHourFrom == null) ? 0 : mHourFrom.hashCode());
        result = prime * result + ((mInterval == null) ? 0 : mInterval.hashCode());
        return result;
    }

    public static boolean isSameHours(List<Hours> hoursList, List<Hours> otherHoursList) {
        if (hoursList == null && otherHoursList == null) {
            return true;
        } else if (hoursList == null && otherHoursList != null ||
                hoursList != null && otherHoursList == null) {
            return false;
        } else {
            // The sizes must match; then each entry of the first list needs some entry in the
            // second list with equal open_from and open_till. Second-list entries are not used up,
            // so one of them can match several first-list entries.
            if (hoursList.size() == otherHoursList.size()) {
                for (Hours hours1 : hoursList) {
                    boolean isContainSameHours = false;
                    for (Hours hours2 : otherHoursList) {
                        if (hours1.equalsHours(hours2)) {
                            isContainSameHours = true;
                            break;
                        }
                    }
                    if (!isContainSameHours) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }
}
