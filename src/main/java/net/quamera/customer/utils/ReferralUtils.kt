/*
 * Decides from the config whether the referral programme is on, and schedules the referral
 * encouragement local alarm at most once. isReferralAvailable requires all three referral fields.
 * scheduleReferralEncouragementIfNeeded reads flags through the activity's cacheResolver. When
 * neither flag is set, it sets the global flag before scheduling, so later calls return early.
 */
package net.quamera.customer.utils

import kotlin.jvm.JvmStatic
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.data.config.Config

object ReferralUtils {

    private const val REFERRAL_ENCOURAGEMENT_SCHEDULED_OLD = "referral_encouragement_scheduled"

    @JvmStatic
    fun isReferralAvailable(config: Config?): Boolean {
        // A null config gives false. Otherwise referralC2B must be true and both reward texts must
        // be non-empty.
        return config?.run {
            referralC2B
                    && !referralRewardShort.isNullOrEmpty()
                    && !referralRewardLong.isNullOrEmpty()
        } ?: false
    }

    @Suppress("DEPRECATION")
    fun scheduleReferralEncouragementIfNeeded(activity: BaseActivity) {
        if (!activity.cacheResolver.getBoolean(REFERRAL_ENCOURAGEMENT_SCHEDULED_OLD)) {
            /**
             * for backward compatibility (users that already have scheduled referral encouragement) - store info in old place
             * for other users - check config and schedule if needed
             */
            val accountId = activity.cacheResolver.loggedInAccount?.id
            // The account-prefixed key is only read here, never written. With no logged-in account
            // it falls back to the plain key, which the check above has already found unset.
            if (!activity.cacheResolver.getBoolean(getUserIdPrefixedKey(accountId))
                    && isReferralAvailable(activity.cacheResolver.getConfig())) {
                // Stored before scheduling, so the outer check skips any later call and the alarm
                // is scheduled only once.
                activity.cacheResolver.commitBoolean(REFERRAL_ENCOURAGEMENT_SCHEDULED_OLD, true)
                LocalAlarmsUtils.scheduleAlarm(activity, LocalAlarm.ReferralEncouragement)
            }
        }
    }

    @Deprecated(message = "Deprecated but still in use; Left for backward compatibility")
    private fun getUserIdPrefixedKey(userId: Int?) =
            userId?.let {
                // Combines the account id with the old key. A null id returns the old key
                // unchanged.
                StringUtils.format2Values (
                        value1 = it.toString(),
                        value2 = REFERRAL_ENCOURAGEMENT_SCHEDULED_OLD,
                        format = StringUtils.Format2Values.UNDERSCORE
                )
            } ?: REFERRAL_ENCOURAGEMENT_SCHEDULED_OLD
}
