/*
 * Request body for booking an appointment again: Gson serializes the appointment id and the
 * optional meta under snake_case keys.
 */
package net.quamera.customer.booking.networking.request.params.bookagain

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.booking.networking.request.params.appointment.MetaParams

data class BookAgainParams(
    @SerializedName("appointment_id")
    val appointmentId: Int,
    @SerializedName("meta")
    val meta: MetaParams?,
) : Serializable
