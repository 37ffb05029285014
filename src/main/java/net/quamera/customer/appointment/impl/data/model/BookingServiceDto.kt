/*
 * Service of a booking; a null name rejects the main booking or leaves an extra uncounted.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class BookingServiceDto(
    @SerializedName("name")
    val name: String? = null,
)
