/*
 * Declares a Retrofit GET that reads confirmation details for the draft named by draftId. It sends
 * no body and returns a ConfirmationInfoResponse.
 */
package net.quamera.customer.booking.networking.request.api.confirmation

import net.quamera.customer.booking.networking.response.confirmation.ConfirmationInfoResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GetConfirmationInfoRequest {

	@GET("drafts/{draftId}/confirmation/")
	fun getConfirmationInfo(@Path("draftId") draftId: String): Call<ConfirmationInfoResponse>
}
