/*
 * Gson model of one notification setting, with a code, a display name, a description and its
 * per-type statuses. It is Serializable, so it can be put in intents and bundles.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Notification implements Serializable {

	@SerializedName("code")
	private String mCode;

	@SerializedName("name")
	private String mName;

	@SerializedName("description")
	private String mDescription;

	/**
	 * One entry per notification type, each with its own active flag. This is null when the JSON
	 * omits "types".
	 */
	@SerializedName("types")
	private List<NotificationTypeStatus> mTypes;

	public String getCode() {
		return mCode;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getName() {
		return mName;
	}

	public List<NotificationTypeStatus> getTypes() {
		return mTypes;
	}

}
