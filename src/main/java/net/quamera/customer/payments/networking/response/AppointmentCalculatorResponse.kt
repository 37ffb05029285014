/*
 * Response model for the appointment calculator call; Gson maps the appointment and
 * appointment_payment keys, and either field stays null when its key is absent.
 */
package net.quamera.customer.payments.networking.response

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.payments.networking.data.Appointment
import net.quamera.customer.payments.networking.data.AppointmentPayment

data class AppointmentCalculatorResponse(
    @SerializedName("appointment")
    val appointment: Appointment? = null,

    @SerializedName("appointment_payment")
    val appointmentPayment: AppointmentPayment? = null
) : BaseResponse()
