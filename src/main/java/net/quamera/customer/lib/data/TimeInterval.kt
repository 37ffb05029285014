/*
 * Duration held as optional minutes, hours, days, months and years fields, mapped by Gson and
 * Serializable. The minutes-only constructor breaks a total into those units, and
 * getCalculatedMinutes folds them back into one total, both using fixed sizes of 30-day months and
 * 360-day years.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.common.base.utils.zeroIfLessOrNull

class TimeInterval(
    minutes: Int? = null,
    hours: Int? = null,
    days: Int? = null,
    months: Int? = null,
    years: Int? = null
) : Serializable {

    @SerializedName("minutes")
    var minutes: Int? = minutes

    @SerializedName("hours")
    var hours: Int? = hours

    @SerializedName("days")
    var days: Int? = days

    @SerializedName("months")
    var months: Int? = months

    @SerializedName("years")
    var years: Int? = years

    /**
     * Greedy split from the largest unit down, where a unit is set only when its quotient is
     * positive, so zero units stay null. Example: 1500 gives days 1, remainder 60 gives hours 1,
     * remainder 0 leaves minutes null.
     */
    constructor(minutesInput: Int) : this() {
        var minutes = minutesInput

        val yearsCalculated = minutes / MINUTES_IN_YEAR
        if (yearsCalculated > 0)
            years = yearsCalculated
        minutes -= yearsCalculated * MINUTES_IN_YEAR

        val monthsCalculated = minutes / MINUTES_IN_MONTH
        if (monthsCalculated > 0)
            months = monthsCalculated
        minutes -= monthsCalculated * MINUTES_IN_MONTH

        val daysCalculated = minutes / MINUTES_IN_DAY
        if (daysCalculated > 0)
            days = daysCalculated
        minutes -= daysCalculated * MINUTES_IN_DAY

        val hoursCalculated = minutes / MINUTES_IN_HOUR
        if (hoursCalculated > 0)
            hours = hoursCalculated
        minutes -= hoursCalculated * MINUTES_IN_HOUR

        if (minutes > 0)
            this.minutes = minutes
    }

    /**
     * Each field first passes through zeroIfLessOrNull, then it is scaled by its unit's minute
     * count and summed.
     */
    fun getCalculatedMinutes(): Int {
        return years.zeroIfLessOrNull() * MINUTES_IN_YEAR +
                months.zeroIfLessOrNull() * MINUTES_IN_MONTH +
                days.zeroIfLessOrNull() * MINUTES_IN_DAY +
                hours.zeroIfLessOrNull() * MINUTES_IN_HOUR +
                minutes.zeroIfLessOrNull()
    }

    companion object {
        const val MINUTES_IN_MONTH = 43200
        private const val serialVersionUID = -3117681698216239726L
        private const val MINUTES_IN_DAY = 1440
        private const val MINUTES_IN_HOUR = 60
        private const val MINUTES_IN_YEAR = MINUTES_IN_MONTH * 12
    }
}
