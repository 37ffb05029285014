/*
 * Gson-parsed pop-up asking for a short review of a business, together with the staffer's name.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.data.Business;

public class ShortReviewPopUpNotification extends BasePopUpNotification {

	@SerializedName("business")
	private Business mBusiness;

	@SerializedName("staffer_name")
	private String mStafferName;

	public Business getBusiness(){
		return mBusiness;
	}

	/**
	 * Returns only the staffer's name string, read from "staffer_name".
	 */
	public String getStaffer() {
		return mStafferName;
	}

}
