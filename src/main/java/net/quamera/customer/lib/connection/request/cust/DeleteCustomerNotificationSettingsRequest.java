/*
 * Retrofit endpoint that sends a DELETE to me/notifications/ and has EmptyResponse as its result
 * type.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.DELETE;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

public interface DeleteCustomerNotificationSettingsRequest {

	@DELETE("me/notifications/")
	Call<EmptyResponse> delete();

}
