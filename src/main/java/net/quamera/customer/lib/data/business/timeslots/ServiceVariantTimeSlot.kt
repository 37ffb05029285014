/*
 * Holds one offered start time, read from a JSON "time" field.
 */
package net.quamera.customer.lib.data.business.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.time.LocalTime

data class ServiceVariantTimeSlot(
    @SerializedName("time") val time: LocalTime? = null,
) : Serializable
