/*
 * Ties a staffer id to that staffer's list of dated slot days, each a TimeSlotWithDate.
 */
package net.quamera.customer.lib.data.business.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class StafferTimeSlots(
    @SerializedName("staffer_id") val stafferId: Int? = null,
    @SerializedName("time_slots") val timeSlots: ArrayList<TimeSlotWithDate>? = null
) : Serializable
