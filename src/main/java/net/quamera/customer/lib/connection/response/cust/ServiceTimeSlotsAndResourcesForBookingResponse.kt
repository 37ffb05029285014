/*
 * Carries two lists of time slots for booking, read from "staff_time_slots" and "time_slots". Each
 * defaults to null, so readers must check both before use.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.timeslots.StafferTimeSlots
import net.quamera.customer.lib.data.business.timeslots.TimeSlotWithDate

class ServiceTimeSlotsAndResourcesForBookingResponse(
    @SerializedName("staff_time_slots") val staffTimeSlots: List<StafferTimeSlots>? = null,
    @SerializedName("time_slots") val timeSlots: List<TimeSlotWithDate>? = null
) : BaseResponse()
