/*
 * Declares a Retrofit POST that adds a service to the draft named by draftId using
 * service.AddServiceParams. The updated draft is returned as an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.service

import net.quamera.customer.booking.networking.request.params.service.AddServiceParams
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
