/*
 * One resource of a booking; the mapper takes the first named staffer as the staffer name.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class BookingResourceDto(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("type")
    val type: BookingResourceTypeDto? = null,
)
