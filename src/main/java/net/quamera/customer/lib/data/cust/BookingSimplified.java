/*
 * Serializable, Gson-mapped short form of a booking: id, service name, booked_from string and
 * service variant id. The numeric fields are Integer, so absent JSON keys leave them null and
 * their getters return null.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingSimplified implements Serializable {

	@SerializedName("id")
	private Integer mId;

	@SerializedName("service_name")
	private String mServiceName;

	@SerializedName("booked_from")
	private String mBookedFrom;

	@SerializedName("service_variant_id")
	private Integer mServiceVariantId;

	public String getBookedFrom() {
		return mBookedFrom;
	}

	public Integer getId() {
		return mId;
	}

	public String getServiceName() {
		return mServiceName;
	}

	public Integer getServiceVariantId() {
		return mServiceVariantId;
	}
}
