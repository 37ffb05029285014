/*
 * Gson-mapped response for the notification settings call, adding a notifications list to
 * BaseResponse.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.cust.notifications.Notification;

public class GetCustomerNotificationSettingsResponse extends BaseResponse {

	@SerializedName("notifications")
	private List<Notification> mNotifications;

	/**
	 * Returns null when the JSON has no notifications key, because Gson leaves the field unset.
	 */
	public List<Notification> getNotifications() {
		return mNotifications;
	}

}
