/*
 * Holds the result of a business list request. Gson fills each field from the JSON key named in
 * its annotation, and the getters return the values unchanged. The response carries two separate
 * business lists, each with its own count, plus optional location details and a treatment.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.cust.LocationDetails;
import net.quamera.customer.lib.data.cust.Treatment;

public class GetBusinessListResponse extends BaseResponse {
    
	@SerializedName("b_listings")
	private ArrayList<Business> mBListings;

	@SerializedName("b_listings_count")
	private int mBListingsCount;

	@SerializedName("businesses")
	private ArrayList<Business> mBusinesses;

	@SerializedName("businesses_count")
	private int mBusinessesCount;

	@SerializedName("location_details")
	private LocationDetails mLocationDetails;

	@SerializedName("treatment")
	private Treatment mTreatment;

	public ArrayList<Business> getBListings() {
		return mBListings;
	}

	public int getBListingsCount() {
		return mBListingsCount;
	}

	public ArrayList<Business> getBusiness() {
		return mBusinesses;
	}

	public int getBusinessCount() {
		return mBusinessesCount;
	}

	public LocationDetails getLocationDetails() {
		return mLocationDetails;
	}

	public Treatment getTreatment() {
		return mTreatment;
	}

	/**
	 * Returns null instead of failing when the response has no treatment object, so callers can
	 * test for a missing treatment without checking the object first.
	 */
	public Integer getTreatmentId() {
		Integer id = null;
		if (mTreatment != null) {
			id = mTreatment.getId();
		}
		return id;
	}
}
