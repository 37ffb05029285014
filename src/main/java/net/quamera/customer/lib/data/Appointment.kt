/*
 * Gson model of one appointment: its type, numeric id and uid, a start time kept as the raw JSON
 * string, and optional sub-bookings.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.business.AppointmentType

/**
 * Java serialization only succeeds if the nested AppointmentType and Subbooking values are also
 * serializable.
 */
data class Appointment(
    @SerializedName("appointment_type")
    val appointmentType: AppointmentType? = null,

    @SerializedName("appointment_id")
    val appointmentId: Int = 0,

    @SerializedName("appointment_uid")
    val appointmentUid: Int = 0,

    @SerializedName("booked_from")
    val bookedFrom: String? = null,

    @SerializedName("subbookings")
    val subbookings: List<Subbooking>? = null
) : Serializable
