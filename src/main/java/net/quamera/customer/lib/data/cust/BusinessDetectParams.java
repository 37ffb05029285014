/*
 * Gson request body pairing phone contacts with a latitude and longitude. The SerializedName
 * values fix the JSON keys, so the Java field names can change without changing the payload.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusinessDetectParams implements Serializable {

	@SerializedName("businesses")
	private List<ContactFromPhone> mContactsFromPhone;
	@SerializedName("latitude")
	private Double mLatitude;
	@SerializedName("longitude")
	private Double mLongitude;
	@SerializedName("no_thumbs")
	private boolean noThumbs;

	public BusinessDetectParams(List<ContactFromPhone> mContactsFromPhone, Double mLatitude, Double mLongitude) {
		this.mContactsFromPhone = mContactsFromPhone;
		this.mLatitude = mLatitude;
		this.mLongitude = mLongitude;
		// no_thumbs is always true, since nothing in this class can change it.
		this.noThumbs = true;
	}

}
