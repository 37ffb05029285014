/*
 * Gson-mapped response for business detection, holding the list of businesses and the
 * modal_you_are_at flag.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.Business;

public class BusinessDetectResponse extends BaseResponse {
	@SerializedName("businesses")
	private ArrayList<Business> mBusinesses;

	/**
	 * Gson leaves this false when the key is missing from the JSON.
	 */
	@SerializedName("modal_you_are_at")
	private boolean mModalYouAreAt;

	/**
	 * Returns the list as parsed, which is null if the JSON had no businesses key.
	 */
	public ArrayList<Business> getBusiness() {
		return mBusinesses;
	}	

	public boolean isModalYouAreAt() {
		return mModalYouAreAt;
	}

	
}
