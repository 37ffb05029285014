/*
 * Declares a Retrofit POST that claims the draft identified by draftId. It sends
 * ClaimAppointmentParams as the body and parses the reply as an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.appointment

import net.quamera.customer.booking.networking.request.params.appointment.ClaimAppointmentParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AppointmentClaimRequest {

	/**
	 * Nothing is sent until the returned Call is executed or enqueued.
	 */
	@POST("drafts/{draftId}/claim/")
	fun postClaimDraftAppointment(
		@Path("draftId") draftId: String,
		@Body claimAppointmentParams: ClaimAppointmentParams
	): Call<AppointmentResponse>
}
