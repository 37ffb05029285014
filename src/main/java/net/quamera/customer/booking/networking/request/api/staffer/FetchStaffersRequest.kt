/*
 * Declares a Retrofit POST that lists staffers for the draft named by draftId. It sends
 * FetchStaffersParams as the body and parses a StaffersResponse.
 */
package net.quamera.customer.booking.networking.request.api.staffer

import net.quamera.customer.booking.networking.request.params.staffer.FetchStaffersParams
import net.quamera.customer.booking.networking.response.staffer.StaffersResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface FetchStaffersRequest {

	@POST("drafts/{draftId}/staffers/")
	fun postFetchStaffers(
		@Path("draftId") draftId: String,
		@Body fetchStaffersParams: FetchStaffersParams
	): Call<StaffersResponse>
}
