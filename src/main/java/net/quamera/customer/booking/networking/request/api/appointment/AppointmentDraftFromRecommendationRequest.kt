/*
 * Retrofit endpoint that creates an appointment draft from an appointment recommendation.
 */
package net.quamera.customer.booking.networking.request.api.appointment

import net.quamera.customer.booking.networking.request.params.appointment.CreateDraftFromAppointmentRecommendationBodyParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AppointmentDraftFromRecommendationRequest {

	/**
	 * The body is serialized by the configured converter. The returned Call runs nothing until it
	 * is executed or enqueued.
	 */
	@POST("drafts/from_appointment_recommendation/")
	fun postCreateDraftFromAppointmentRecommendation(@Body bookingData: CreateDraftFromAppointmentRecommendationBodyParams): Call<AppointmentResponse>

}
