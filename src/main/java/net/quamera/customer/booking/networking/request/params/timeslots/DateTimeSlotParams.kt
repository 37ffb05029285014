package net.quamera.customer.booking.networking.request.params.timeslots

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime

/**
 * The slot a draft is moved to: a day and a start time on it.
 */
data class DateTimeSlotParams(
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("time")
    val time: LocalTime,
) : Serializable
