/*
 * Retrofit interface that fetches the customer's notification settings, sending the push token as
 * the android_token query parameter.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.GetCustomerNotificationSettingsResponse;

public interface GetCustomerNotificationSettingsRequest {
	@GET("me/notifications/")
	public Call<GetCustomerNotificationSettingsResponse> get(@Query("android_token") String pushToken);

}
