/*
 * Pairs one staffer with one offered time slot and an optional message, forming one entry of a
 * staffers reply.
 */
package net.quamera.customer.booking.networking.response.staffer

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.booking.networking.response.business.Staffer

/**
 * Implements Serializable, so any non-null Staffer and StafferTimeSlot held here must serialize
 * too.
 */
data class StafferAvailability(
    @SerializedName("staffer")
    val staffer: Staffer? = null,
    @SerializedName("slot")
    val slot: StafferTimeSlot? = null,
    @SerializedName("message")
    val message: String? = null,
) : Serializable
