/*
 * Serializable request body pairing a version string with a java.time LocalDate, written under the
 * key date.
 */
package net.quamera.customer.booking.networking.request.params.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.time.LocalDate

data class SetFirstAvailableTimeslotParams(
    @SerializedName("version")
    val version: String,

    @SerializedName("date")
    val date: LocalDate
): Serializable
