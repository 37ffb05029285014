/*
 * Declares a Retrofit POST call that claims the appointment with the given uid, sending claim
 * parameters as the JSON body and expecting an empty response.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.AppointmentClaimParams;

public interface ClaimAppointmentRequest {

	@POST("me/appointments/{uid}/claim/")
	Call <EmptyResponse> post(@Path("uid") int appointmentUid, @Body AppointmentClaimParams params);

}
