/*
 * Retrofit interface that switches one customer notification on or off with a PUT, addressed by
 * its code and delivery type.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.Active;
import net.quamera.customer.lib.data.NotificationType;

public interface UpdateCustomerNotificationSettingRequest {
	/**
	 * The type segment comes from NotificationType.toString(), so the path ends in E or P.
	 */
	@PUT("me/notifications/{code}/{type}")
	public Call<EmptyResponse> put(@Path("code") String code, @Path("type") NotificationType notificationType, @Body Active active);
}
