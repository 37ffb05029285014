/*
 * Declares a Retrofit POST call that performs a booking action on the appointment with the given
 * uid. The body carries the action and version.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.PerformActionOnAppointmentResponse;
import net.quamera.customer.lib.data.business.PerformActionOnAppointmentParams;

public interface PerformActionOnAppointmentRequest {

	@POST("me/appointments/{uid}/action/")
	Call<PerformActionOnAppointmentResponse> post(@Path("uid") Integer id, @Body PerformActionOnAppointmentParams params);
}
