/*
 * Declares a Retrofit GET for staffer ratings. It is keyed by an Int business id rather than a
 * draft, and returns a StafferRatingsResponse.
 */
package net.quamera.customer.booking.networking.request.api.staffer

import net.quamera.customer.booking.networking.response.staffer.StafferRatingsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface FetchStafferRatingsRequest {

	@GET("businesses/{businessId}/resources/staffer_ratings/")
	fun getStafferRatings(
		@Path("businessId") businessId: Int,
	): Call<StafferRatingsResponse>
}
