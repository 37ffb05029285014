/*
 * Pairs a notification type with whether it is active. It can be parsed by Gson or built directly
 * through the constructor.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.customer.lib.data.NotificationType;

public class NotificationTypeStatus implements Serializable {

	@SerializedName("type")
	private NotificationType mNotificationType;

	/**
	 * Gson leaves this false when "active" is missing from the JSON.
	 */
	@SerializedName("active")
	private boolean mIsActive;

	public NotificationTypeStatus(NotificationType notificationType, boolean isActive) {
		mNotificationType = notificationType;
		mIsActive = isActive;
	}

	public NotificationType getNotificationType() {
		return mNotificationType;
	}

	public boolean isActive() {
		return mIsActive;
	}

}
