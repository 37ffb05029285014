/*
 * Declares a Retrofit endpoint that attaches a customer address to a draft by POSTing
 * AddCustomerAddressParams under its draftId. The updated draft comes back as an
 * AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.address

import net.quamera.customer.booking.networking.request.params.address.AddCustomerAddressParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AddCustomerAddressRequest {

	@POST("drafts/{draftId}/add_customer_address")
	fun postAddCustomerAddress(
		@Path("draftId") draftId: String,
		@Body params: AddCustomerAddressParams
	): Call<AppointmentResponse>
}
