/*
 * Holds the reply to an action on an appointment; Gson reads the resulting appointment from the
 * appointment key, leaving it null when absent.
 */
package net.quamera.customer.lib.connection.response.cust.appointment

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

data class PerformActionOnAppointmentResponse(
    @SerializedName("appointment")
    val appointment: AppointmentDetails? = null
) : BaseResponse()
