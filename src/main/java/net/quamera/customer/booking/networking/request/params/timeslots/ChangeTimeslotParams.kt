/*
 * Serializable request body pairing a version string with a slot, which Gson writes under the key
 * slot.
 */
package net.quamera.customer.booking.networking.request.params.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChangeTimeslotParams(
    @SerializedName("version")
    val version: String,

    @SerializedName("slot")
    val timeSlot: DateTimeSlotParams
): Serializable
