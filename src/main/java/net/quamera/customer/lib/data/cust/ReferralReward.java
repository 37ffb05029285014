/*
 * Serializable referral reward filled by Gson from business_id, owner_name, business_name and
 * status, where status maps onto ReferralRewardStatus.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralReward implements Serializable {

	/**
	 * A primitive int, so a missing business_id reads as 0 rather than null.
	 */
	@SerializedName("business_id")
	private int mBusinessId;

	@SerializedName("owner_name")
	private String mOwnerName;

	@SerializedName("business_name")
	private String mBusinessName;

	@SerializedName("status")
	private ReferralRewardStatus mReferralRewardStatus;


	public int getBusinessId() {
		return mBusinessId;
	}


	public String getBusinessName() {
		return mBusinessName;
	}


	public String getOwnerName() {
		return mOwnerName;
	}


	public ReferralRewardStatus getReferralRewardStatus() {
		return mReferralRewardStatus;
	}

}
