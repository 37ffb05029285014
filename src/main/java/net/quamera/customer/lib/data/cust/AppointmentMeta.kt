/*
 * Holds Boolean flags for an appointment (first, first cross, cross, energy booking) plus an
 * optional booking score, read from JSON; the flags default to false.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppointmentMeta(
    @SerializedName("first")
    val first: Boolean = false,
    @SerializedName("first_cross")
    val firstCross: Boolean = false,
    @SerializedName("cross")
    val cross: Boolean = false,
    @SerializedName("booking_score")
    val bookingScore: Double? = null,
    @SerializedName("energy_booking")
    val isEnergyBooking: Boolean = false
) : Serializable
