/*
 * Gives the short referral reward only when the config exists, C2B referral is enabled and both
 * the short and long rewards are non-empty.
 */
package net.quamera.customer.features.explore.impl.domain.model

import net.quamera.customer.config.api.model.Config

fun Config?.availableReferralReward(): String? = with(this) {
    if (this != null && referralC2BEnabled && !referralRewardShort.isNullOrEmpty() && !referralRewardLong.isNullOrEmpty())
        referralRewardShort
    else null
}
