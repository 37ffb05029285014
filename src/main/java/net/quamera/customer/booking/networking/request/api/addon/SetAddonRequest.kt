/*
 * Declares a Retrofit endpoint that POSTs SetAddonParams to the set_addon path of the draft named
 * by draftId and returns the draft as an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.addon

import net.quamera.customer.booking.networking.request.params.addon.SetAddonParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SetAddonRequest {

	@POST("drafts/{draftId}/set_addon/")
	fun postSetAddon(
		@Path("draftId") draftId: String,
		@Body body: SetAddonParams
	): Call<AppointmentResponse>
}
