package net.quamera.customer.lib.connection.request.cust;

import j.Call;
import j.w.DELETE;
import j.w.Path;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

public interface UnregisterPushNotificationRequest {

	/**
	 * Removes a token put by RegisterPushNotificationRequest, so the token must be the same
	 * string.
	 */
	@DELETE("me/notifications/android/{id}/")
	Call<EmptyResponse> delete(@Path("id") String token);

}
