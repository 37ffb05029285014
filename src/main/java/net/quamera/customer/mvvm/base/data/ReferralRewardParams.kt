/*
 * Wraps one referral reward change pop-up notification as a single parameter object.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.cust.notifications.ReferralRewardChangePopUpNotification

data class ReferralRewardParams(
    val notification: ReferralRewardChangePopUpNotification,
)
