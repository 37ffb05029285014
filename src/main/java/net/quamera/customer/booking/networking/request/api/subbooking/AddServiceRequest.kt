/*
 * Declares a Retrofit POST to the same add_service path as service.AddServiceRequest. It differs
 * by sending subbooking.AddServiceParams as the body, and returns an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.subbooking

import net.quamera.customer.booking.networking.request.params.subbooking.AddServiceParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AddServiceRequest {

	@POST("drafts/{draftId}/add_service")
	fun postAddService(
		@Path("draftId") draftId: String,
		@Body params: AddServiceParams
	): Call<AppointmentResponse>
}
