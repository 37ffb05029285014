/*
 * One date's entry in the calendar map: a working flag, a slot-amount marker and morning,
 * afternoon and evening flags.
 */
package net.quamera.customer.booking.networking.response.calendar

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalendarDay(
    @SerializedName("working") val isWorkingDay: Boolean = false,
    @SerializedName("slots_marker") val slotsAmountMarker: SlotsAmountMarker? = null,
    @SerializedName("morning") val isMorning: Boolean = false,
    @SerializedName("afternoon") val isAfternoon: Boolean = false,
    @SerializedName("evening") val isEvening: Boolean = false
) : Serializable
