/*
 * Gson-mapped, serializable category with id, name, internal_name and count; id and count are
 * boxed Integers, so missing JSON keys give null rather than 0, and callers must check before
 * unboxing.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseCategory implements Serializable {
	
	@SerializedName("id")
	private Integer mId;
	
	@SerializedName("name")
	private String mName;
	
	@SerializedName("internal_name")
	private String mInternalName;
	
	@SerializedName("count")
	private Integer mCount;

	public Integer getCount() {
		return mCount;
	}

	public Integer getId() {
		return mId;
	}

	public String getInternalName() {
		return mInternalName;
	}

	public String getName() {
		return mName;
	}
}
