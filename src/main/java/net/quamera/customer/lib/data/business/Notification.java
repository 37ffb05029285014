/*
 * Serializable business notification setting that holds a code and the resource ids it applies to,
 * mapped to JSON through Gson field names.
 */
package net.quamera.customer.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Notification implements Serializable {

	/**
	 * Code value for booking status change notifications.
	 */
	public static final String BIZ_BOOKING_STATUS_CHANGE = "biz_booking_status_change";

	/**
	 * Filled from the JSON resources array and left null when that key is absent.
	 */
	@SerializedName("resources")
	private ArrayList<Integer> mResourceIds;

	@SerializedName("code")
	private String mCode;

	/**
	 * Leaves both fields null until the setters or Gson fill them.
	 */
	public Notification() {
	}

	public String getCode() {
		return mCode;
	}

	public ArrayList<Integer> getResourceIds() {
		return mResourceIds;
	}

	public void setCode(String code) {
		this.mCode = code;
	}

	public void setResourceIds(ArrayList<Integer> resourceIds) {
		this.mResourceIds = resourceIds;
	}

	public Notification(String code) {
		mCode = code;
	}
}
