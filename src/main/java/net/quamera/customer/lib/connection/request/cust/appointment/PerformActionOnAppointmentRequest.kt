/*
 * Declares a Retrofit POST that sends PerformActionOnAppointmentParams to the action path of the
 * appointment with the given uid and parses the reply as PerformActionOnAppointmentResponse.
 * Nothing goes out until the returned Call is executed or enqueued.
 */
package net.quamera.customer.lib.connection.request.cust.appointment

import net.quamera.customer.lib.connection.response.cust.appointment.PerformActionOnAppointmentResponse
import net.quamera.customer.lib.data.cust.appointment.PerformActionOnAppointmentParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PerformActionOnAppointmentRequest {

    @POST("me/appointments/{uid}/action/")
    fun post(@Path("uid") appointmentUid: Int,
             @Body params: PerformActionOnAppointmentParams,
    ): Call<PerformActionOnAppointmentResponse>

}
