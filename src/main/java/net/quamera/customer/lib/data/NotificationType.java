/*
 * Delivery channel of a notification, written as E or P.
 */
package net.quamera.customer.lib.data;

import com.google.gson.annotations.SerializedName;

public enum NotificationType {
	@SerializedName("E")
	EMAIL("E"),
	@SerializedName("P")
	PUSH("P");

	private final String mValue;

	private NotificationType(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Returning the code keeps URL path values as E or P.
	 */
	@Override
	public String toString() {
		return mValue;
	}
}
