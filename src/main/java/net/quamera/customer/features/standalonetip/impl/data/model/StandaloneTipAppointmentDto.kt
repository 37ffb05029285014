/*
 * Gson model for the appointment part of the tip config; absent keys leave its fields null.
 */
package net.quamera.customer.features.standalonetip.impl.data.model

import com.google.gson.annotations.SerializedName

data class StandaloneTipAppointmentDto(
    @SerializedName("service_name") val serviceName: String? = null,
    @SerializedName("appointment_date") val appointmentDate: String? = null,
)
