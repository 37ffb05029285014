/*
 * Request body for toggling a setting, serialized by Gson as a single active boolean.
 */
package net.quamera.customer.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Active implements Serializable {

	@SerializedName("active")
	private boolean mActive;

	public Active(boolean isActive) {
		mActive = isActive;
	}

}
