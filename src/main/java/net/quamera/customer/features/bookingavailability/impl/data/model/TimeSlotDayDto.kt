/*
 * One response day: its date and its raw slot entries, either of which may be absent.
 */
package net.quamera.customer.features.bookingavailability.impl.data.model

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

data class TimeSlotDayDto(
    @SerializedName("date")
    val date: LocalDate? = null,
    @SerializedName("slots")
    val slots: List<TimeSlotEntryDto>? = null,
)
