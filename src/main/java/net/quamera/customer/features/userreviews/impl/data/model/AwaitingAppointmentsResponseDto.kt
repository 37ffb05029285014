/*
 * Carries appointment ids that Gson reads from the appointment_ids JSON key.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class AwaitingAppointmentsResponseDto(
    @SerializedName(value = "appointment_ids")
    val appointmentIds: List<Int>? = null,
)
