/*
 * Retrofit endpoint that links an appointment to a recommendation within a business.
 */
package net.quamera.customer.booking.networking.request.api.appointment

import net.quamera.customer.booking.networking.request.params.appointment.LinkAppointmentToRecommendationBodyParams
import net.quamera.customer.lib.connection.response.cust.EmptyResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LinkAppointmentToRecommendationRequest {
	/**
	 * Retrofit fills both path segments from the parameters and URL-encodes recommendationId by
	 * default. A successful call carries only an EmptyResponse.
	 */
	@POST("businesses/{businessId}/appointment_recommendations/{recommendationId}/link_appointment/")
	fun postLinkAppointmentToRecommendation(
		@Path("businessId") businessId: Int,
		@Path("recommendationId") recommendationId: String,
		@Body params: LinkAppointmentToRecommendationBodyParams,
	): Call<EmptyResponse>
}
