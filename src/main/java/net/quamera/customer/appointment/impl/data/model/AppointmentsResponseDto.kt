/*
 * Gson-mapped payload of bookings and their count; either field stays null when the JSON omits it.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class AppointmentsResponseDto(
    @SerializedName("bookings")
    val bookings: List<BookingDto>? = null,

    @SerializedName("bookings_count")
    val bookingsCount: Int? = null
)
