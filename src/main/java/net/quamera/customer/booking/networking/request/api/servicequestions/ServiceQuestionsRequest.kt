/*
 * Declares a Retrofit pair that reads and saves the service questions of one draft. Both calls use
 * the same path and both return a ServiceQuestionsResponse.
 */
package net.quamera.customer.booking.networking.request.api.servicequestions

import net.quamera.customer.booking.networking.request.params.servicequestions.SaveServiceQuestionsParams
import net.quamera.customer.booking.networking.response.servicequestions.ServiceQuestionsResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ServiceQuestionsRequest {

	/**
	 * This GET fetches the current questions and takes no body.
	 */
	@GET("drafts/{draftId}/service_questions/")
	fun getServiceQuestions(
		@Path(value = "draftId") draftId: String
	): Call<ServiceQuestionsResponse>

	/**
	 * This PUT sends the SaveServiceQuestionsParams answers to the same path.
	 */
	@PUT("drafts/{draftId}/service_questions/")
	fun putServiceQuestions(
		@Path(value = "draftId") draftId: String,
		@Body body: SaveServiceQuestionsParams
	): Call<ServiceQuestionsResponse>
}
