/*
 * Declares a Retrofit POST to drafts/create/ that takes only a body and no draft id in its path.
 * The resulting draft is returned as an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.appointment

import net.quamera.customer.booking.networking.request.params.appointment.CreateDraftAppointmentBodyParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AppointmentDraftCreateRequest {

	@POST("drafts/create/")
	fun postCreateDraftAppointment(@Body bookingData: CreateDraftAppointmentBodyParams): Call<AppointmentResponse>
}
