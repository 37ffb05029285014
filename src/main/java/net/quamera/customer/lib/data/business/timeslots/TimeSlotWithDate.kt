/*
 * Holds one day of slots: the date as text, its TimeSlot entries and whether the day is a working
 * day.
 */
package net.quamera.customer.lib.data.business.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class TimeSlotWithDate(
    @SerializedName("date") val date: String? = null,
    @SerializedName("slots") val slots: List<TimeSlot>? = null,
    @SerializedName("working_day") val workingDay: Boolean = false
) : Serializable {
    /**
     * Parsed again on every read, using the date-only format.
     */
    val dateAsDate: Date?
        get() = DateFormatUtils.formatAsDate(date, DateFormatUtils.FORMAT_ONLY_DATE)
}
