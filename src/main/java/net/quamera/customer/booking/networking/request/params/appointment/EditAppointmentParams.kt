package net.quamera.customer.booking.networking.request.params.appointment

import com.google.gson.annotations.SerializedName

/**
 * Contains params used during edditing Appointment.
 */
data class EditAppointmentParams(
    @SerializedName("appointment_id")
    val appointmentId: Int
)
