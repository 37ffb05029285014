/*
 * Declares a Retrofit GET that checks an existing appointment's compatibility. It is keyed by an
 * Int appointment id instead of a draft id, with an optional feature query parameter.
 */
package net.quamera.customer.booking.networking.request.api.compatibility

import net.quamera.customer.booking.networking.request.params.compatibility.StreamlinedBookingFeatureRequest
import net.quamera.customer.booking.networking.response.compatibility.AppointmentCompatibilityResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AppointmentCompatibilityRequest {

	/**
	 * Because feature is nullable, Retrofit omits the feature query parameter entirely when it is
	 * null. Marking get as an operator allows the call to be written as api[appointmentId,
	 * feature].
	 */
	@GET("me/appointments/{appointment_id}/compatibility/")
	operator fun get(
		@Path(value = "appointment_id") appointmentId: Int,
		@Query(value = "feature") feature: StreamlinedBookingFeatureRequest?
	): Call<AppointmentCompatibilityResponse>
}
