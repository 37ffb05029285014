/*
 * Request body for the time-slot call: a date range and the subbookings to check, with every field
 * required.
 */
package net.quamera.customer.features.bookingavailability.impl.data.model

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

data class TimeSlotsRequestDto(
    @SerializedName("start_date")
    val startDate: LocalDate,
    @SerializedName("end_date")
    val endDate: LocalDate,
    @SerializedName("subbookings")
    val subbookings: List<TimeSlotSubbookingDto>,
)
