/*
 * Pop-up notification describing a referral reward change for one business, with its status,
 * required paying months and short and long reward texts.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.cust.ReferralRewardStatus

/**
 * businessId and requiredPayingMonths default to 0, not null, so an omitted value reads as 0.
 */
open class ReferralRewardChangePopUpNotification(
    @SerializedName("business_id")
    val businessId: Int = 0,

    @SerializedName("business_name")
    val businessName: String? = null,

    @SerializedName("status")
    val referralRewardStatus: ReferralRewardStatus? = null,

    @SerializedName("required_paying_months")
    val requiredPayingMonths: Int = 0,

    @SerializedName("reward_text_short")
    val rewardTextShort: String? = null,

    @SerializedName("reward_text")
    val rewardText: String? = null,
) : BasePopUpNotification()
