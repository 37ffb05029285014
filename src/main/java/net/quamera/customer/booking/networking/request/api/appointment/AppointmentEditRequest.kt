/*
 * Declares a Retrofit POST to drafts/edit_appointment/ whose only input is the
 * EditAppointmentParams body, with no draft id in the path. The reply is an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.appointment

import net.quamera.customer.booking.networking.request.params.appointment.EditAppointmentParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AppointmentEditRequest {

	@POST("drafts/edit_appointment/")
	fun postEditAppointment(@Body editData: EditAppointmentParams): Call<AppointmentResponse>
}
