package net.quamera.customer.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents an action which can be performed on a booking.
 */
public enum BookingAction implements Serializable {

	/**
	 * Each constant needs its annotation name and its constructor value spelled the same.
	 */
	@SerializedName("confirm")
	CONFIRM("confirm"),
	@SerializedName("decline")
	DECLINE("decline"),
	@SerializedName("cancel")
	CANCEL("cancel"),
	@SerializedName("no_show")
	NO_SHOW("no_show"),
	@SerializedName("cancel_no_show")
	CANCEL_NO_SHOW("cancel_no_show"),
	@SerializedName("accept")
	ACCEPT("accept"),
	@SerializedName("change")
	CHANGE("change");

	/**
	 * Kept equal to the serialized name, so toString and the JSON form give the same text.
	 */
	private final String mValue;

	BookingAction(String value) {
		mValue = value;
	}

	/**
	 * @return String which should be used in the API requests.
	 */
	@Override
	public String toString() {
		return mValue;
	}
}
