/*
 * One staffer time slot, its date and time under JSON keys d and t, each nullable.
 */
package net.quamera.customer.booking.networking.response.staffer

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime

data class StafferTimeSlot(
    @SerializedName("d")
    val date: LocalDate? = null,
    @SerializedName("t")
    val time: LocalTime? = null,
) : Serializable
