/*
 * Declares a Retrofit POST that schedules the draft named by draftId. MetaParams is serialized as
 * the request body, and the reply is parsed as an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.appointment

import net.quamera.customer.booking.networking.request.params.appointment.MetaParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ScheduleAppointmentRequest {

	@POST("drafts/{draftId}/schedule/")
	fun postScheduleAppointment(
		@Path("draftId") draftId: String,
		@Body metaParams: MetaParams
	): Call<AppointmentResponse>
}
