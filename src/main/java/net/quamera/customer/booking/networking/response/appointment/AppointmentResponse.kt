/*
 * Pairs an appointment with its modification list from one server reply, on top of BaseResponse;
 * both stay null when their keys are absent.
 */
package net.quamera.customer.booking.networking.response.appointment

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class AppointmentResponse(
    @SerializedName("appointment") val appointment: Appointment? = null,
    @SerializedName("modifications") val modifications: List<Modification>? = null
) : BaseResponse()
