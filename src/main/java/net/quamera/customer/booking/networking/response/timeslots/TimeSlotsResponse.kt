/*
 * Groups time slots by calendar date under the JSON key timeslots, extending BaseResponse; the
 * whole map may be null.
 */
package net.quamera.customer.booking.networking.response.timeslots

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import net.quamera.common.base.networking.response.BaseResponse

data class TimeSlotsResponse(
	@SerializedName("timeslots") val timeslotsByDate: Map<LocalDate, List<TimeSlotItem>>? = null,
) : BaseResponse()
