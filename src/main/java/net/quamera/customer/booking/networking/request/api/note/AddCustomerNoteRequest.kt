/*
 * Declares a Retrofit POST that adds a customer note to the draft named by draftId. It sends
 * AddCustomerNoteParams as the body and returns the draft as an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.note

import net.quamera.customer.booking.networking.request.params.note.AddCustomerNoteParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AddCustomerNoteRequest {

	@POST("drafts/{draftId}/add_customer_note/")
	fun postAddCustomerNote(
		@Path("draftId") draftId: String,
		@Body addCustomerNote: AddCustomerNoteParams
	): Call<AppointmentResponse>
}
