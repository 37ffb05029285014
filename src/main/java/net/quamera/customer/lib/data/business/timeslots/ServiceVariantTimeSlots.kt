/*
 * Groups one service variant's offered start times by calendar date, read from the JSON
 * "timeslots" object.
 */
package net.quamera.customer.lib.data.business.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.time.LocalDate

data class ServiceVariantTimeSlots(
    @SerializedName("id") val serviceVariantId: Int = 0,
    @SerializedName("timeslots") val dateWithTimeSlots: Map<LocalDate, List<ServiceVariantTimeSlot>>? = null,
) : Serializable
