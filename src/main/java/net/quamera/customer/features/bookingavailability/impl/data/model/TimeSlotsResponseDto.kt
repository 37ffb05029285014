/*
 * Response root: a list of days, possibly absent, which the mapper treats as empty.
 */
package net.quamera.customer.features.bookingavailability.impl.data.model

import com.google.gson.annotations.SerializedName

data class TimeSlotsResponseDto(
    @SerializedName("time_slots")
    val timeSlots: List<TimeSlotDayDto>? = null,
)
