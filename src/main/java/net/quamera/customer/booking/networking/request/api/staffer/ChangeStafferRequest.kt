/*
 * Declares a Retrofit POST that changes the staffer on the draft named by draftId. It sends
 * ChangeStafferParams and returns the draft as an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.staffer

import net.quamera.customer.booking.networking.request.params.staffer.ChangeStafferParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ChangeStafferRequest {

	@POST("drafts/{draftId}/change_staffer/")
	fun postChangeStaffer(
		@Path("draftId") draftId: String,
		@Body body: ChangeStafferParams
	): Call<AppointmentResponse>
}
