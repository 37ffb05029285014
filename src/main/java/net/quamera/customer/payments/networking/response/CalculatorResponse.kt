/*
 * Gson-mapped result of the payment calculator call, adding the appointment, its payment details
 * and optional pre-authorization data to BaseResponse; each part stays null when the JSON omits
 * it.
 */
package net.quamera.customer.payments.networking.response

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.payments.networking.data.Appointment
import net.quamera.customer.payments.networking.data.AppointmentPayment
import net.quamera.customer.payments.networking.data.PreAuthData

data class CalculatorResponse(
    @SerializedName("appointment")
    val appointment: Appointment? = null,

    @SerializedName("appointment_payment")
    val appointmentPayment: AppointmentPayment? = null,

    @SerializedName("pre_auth_data")
    val preAuthData: PreAuthData? = null,
) : BaseResponse()
