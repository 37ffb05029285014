/*
 * Retrofit endpoint that unregisters an Android push token by sending a DELETE to the same path
 * that RegisterPushNotificationRequest uses for its PUT.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

public interface UnregisterPushNotificationRequest {

	@DELETE("me/notifications/android/{id}/")
	Call<EmptyResponse> delete(@Path("id") String token);

}
