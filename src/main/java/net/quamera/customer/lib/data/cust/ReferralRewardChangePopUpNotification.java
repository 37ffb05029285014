/*
 * Gson-parsed pop-up reporting a change in a referral reward for one business. It carries the new
 * status, the business id and name, the paying months required, and both full and short reward
 * texts.
 */
package net.quamera.customer.lib.data.cust;

import com.google.gson.annotations.SerializedName;

public class ReferralRewardChangePopUpNotification extends BasePopUpNotification {

	@SerializedName("status")
	private ReferralRewardStatus mReferralRewardStatus;

	/**
	 * Gson leaves this 0 when the key is missing, so 0 cannot be told apart from an absent id.
	 */
	@SerializedName("business_id")
	private int mBusinessId;

	@SerializedName("business_name")
	private String mBusinessName;

	/**
	 * This also defaults to 0 if absent from the JSON.
	 */
	@SerializedName("required_paying_months")
	private int mRequiredPayingMonths;

	@SerializedName("reward_text")
	private String mRewardText;

	/**
	 * The shorter variant of the reward text sits beside the full reward_text.
	 */
	@SerializedName("reward_text_short")
	private String mRewardTextShort;

	public int getBusinessId() {
		return mBusinessId;
	}

	public String getBusinessName() {
		return mBusinessName;
	}

	public ReferralRewardStatus getReferralRewardStatus() {
		return mReferralRewardStatus;
	}

	public int getRequiredPayingMonths() {
		return mRequiredPayingMonths;
	}

	public String getRewardText() {
		return mRewardText;
	}

	public String getRewardTextShort() {
		return mRewardTextShort;
	}
}
