/*
 * Retrofit endpoint that registers an Android push token by placing the token in the URL path of a
 * PUT to me/notifications/android/.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

public interface RegisterPushNotificationRequest {

	@PUT("me/notifications/android/{id}/")
	Call<EmptyResponse> put(@Path("id") String token);
}
