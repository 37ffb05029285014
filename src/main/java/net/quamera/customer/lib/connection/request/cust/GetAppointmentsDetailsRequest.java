/*
 * Declares Retrofit GET calls that fetch one appointment's details. The main call asks for combos,
 * and a legacy variant addresses the appointment by type and id.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.AppointmentResponse;
import net.quamera.customer.lib.data.business.AppointmentType;

public interface GetAppointmentsDetailsRequest {

	@GET("me/appointments/{uid}/?no_thumbs=1&with_combos=1")
	Call<AppointmentResponse> get(@Path("uid") int id);

	/**
	 * The type fills the path segment, so the appointment's kind is part of the URL here, unlike
	 * the uid-only call above.
	 */
	@GET("me/appointments/{type}/{id}/?no_thumbs=1")
	Call<AppointmentResponse> getLegacy(@Path("type") AppointmentType type, @Path("id") int id);
}
