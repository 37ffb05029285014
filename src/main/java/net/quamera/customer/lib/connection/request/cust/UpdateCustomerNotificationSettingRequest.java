package net.quamera.customer.lib.connection.request.cust;

import bu.Call;

import du.Body;
import du.PUT;
import du.Path;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.Active;
import net.quamera.customer.lib.data.NotificationType;

public interface UpdateCustomerNotificationSettingRequest {
	/**
	 * The type segment uses NotificationType's string form, "E" or "P", not the constant name.
	 */
	@PUT("me/notifications/{code}/{type}")
	public Call<EmptyResponse> put(@Path("code") String code, @Path("type") NotificationType notificationType, @Body Active active);
}
