/*
 * Serializable base for variant data that holds an id and an active flag, both filled by Gson.
 */
package net.quamera.customer.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseVariant implements Serializable {

	@SerializedName("active")
	private boolean mActive;

	@SerializedName("id")
	private int mId;

	public int getId() {
		return mId;
	}

	public boolean isActive() {
		return mActive;
	}
}
