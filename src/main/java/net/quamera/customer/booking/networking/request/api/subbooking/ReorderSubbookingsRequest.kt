/*
 * Declares a Retrofit POST that reorders a draft's subbookings. Its postAddService method sends
 * ReorderSubbookingsParams to the draft's reorder path and returns an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.subbooking

import net.quamera.customer.booking.networking.request.params.subbooking.ReorderSubbookingsParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ReorderSubbookingsRequest {

	@POST("drafts/{draftId}/reorder")
	fun postAddService(
		@Path("draftId") draftId: String,
		@Body params: ReorderSubbookingsParams
	): Call<AppointmentResponse>
}
