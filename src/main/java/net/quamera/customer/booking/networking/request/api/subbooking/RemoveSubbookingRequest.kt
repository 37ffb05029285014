/*
 * Declares a Retrofit POST to remove_draft_item that removes a subbooking from the draft named by
 * draftId. RemoveSubbookingParams forms the body, and the reply is an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.subbooking

import net.quamera.customer.booking.networking.request.params.subbooking.RemoveSubbookingParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RemoveSubbookingRequest {

	@POST("drafts/{draftId}/remove_draft_item")
	fun postRemoveSubbooking(
		@Path("draftId") draftId: String,
		@Body params: RemoveSubbookingParams
	): Call<AppointmentResponse>
}
