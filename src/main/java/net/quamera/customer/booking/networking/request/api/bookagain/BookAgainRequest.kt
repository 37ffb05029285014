/*
 * Declares a Retrofit POST to drafts/book_again/ that sends BookAgainParams with no path
 * variables. The reply is an AppointmentResponse.
 */
package net.quamera.customer.booking.networking.request.api.bookagain

import net.quamera.customer.booking.networking.request.params.bookagain.BookAgainParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BookAgainRequest {

	@POST("drafts/book_again/")
	fun postBookAgain(
		@Body bookAgainParams: BookAgainParams
	): Call<AppointmentResponse>
}
