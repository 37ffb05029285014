/*
 * Backs a dialog that tells the customer how a referral reward has advanced, built from one
 * ReferralRewardChangePopUpNotification in the entry data. The init block picks the header,
 * paragraph, button text and step check marks once from the reward status, so the view only reads
 * fixed values. Both ways out first send the notification id with an action to the pop-up
 * notification endpoint and then close the screen. Confirm also returns an OK result and, for a
 * pending reward, opens the business details.
 */
package net.quamera.customer.mvvm.referral

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.data.cust.ReferralRewardStatus
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.lib.data.cust.notifications.ReferralRewardChangePopUpNotification
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils

class ReferralRewardStatusDialogViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ReferralRewardStatusDialogViewModel.EntryDataObject>(resolvers) {

    /**
     * Falls back to an empty string when the notification has no reward text.
     */
    val cardHeader: String = data.notification.rewardText.orEmpty()

    /**
     * These properties have no initializer, so Kotlin requires every branch of the when in init to
     * assign each of them exactly once; a new status branch must set all five.
     */
    val header: String
    val paragraph: String
    /**
     * Unlike the status-based texts, this comes from the app config. The plural form of the
     * billing-cycle word is chosen by referralMinSubscriptionsPaid after it passes through
     * zeroIfLessOrNull.
     */
    val step3Text: String = StringUtils.formatSafe(
        getString(R.string.referral_step_3),
        getQuantityString(R.plurals.plural_billing_cycle, getConfig()?.referralMinSubscriptionsPaid.zeroIfLessOrNull())
    )

    val buttonText: String

    val step2Checked: Boolean
    val step3Checked: Boolean

    init {
        // All three known branches use this value. PENDING and PAYING titles use rewardTextShort,
        // while the RECEIVED title uses the full rewardText.
        val months = getQuantityString(R.plurals.plural_month, data.notification.requiredPayingMonths)
        when (data.notification.referralRewardStatus) {
            ReferralRewardStatus.PENDING -> {
                header = StringUtils.formatSafe(
                    getString(R.string.referral_pending_title),
                    data.notification.rewardTextShort
                )
                paragraph = StringUtils.formatSafe(
                    getString(R.string.referral_pending_description),
                    data.notification.businessName,
                    data.notification.rewardText,
                    months,
                    data.notification.businessName
                )
                buttonText = getString(R.string.time_slot_book_appointment)
                // The check marks show progress: PENDING ticks neither step, PAYING ticks step 2,
                // and RECEIVED ticks steps 2 and 3.
                step2Checked = false
                step3Checked = false
            }

            ReferralRewardStatus.PAYING -> {
                header = StringUtils.formatSafe(
                    getString(R.string.referral_paying_title),
                    data.notification.rewardTextShort
                )
                paragraph = StringUtils.formatSafe(
                    getString(R.string.referral_paying_description),
                    data.notification.businessName,
                    data.notification.rewardText,
                    months
                )
                buttonText = getString(R.string.ok_got_it)
                step2Checked = true
                step3Checked = false
            }

            ReferralRewardStatus.RECEIVED -> {
                header = StringUtils.formatSafe(
                    getString(R.string.referral_received_title),
                    data.notification.rewardText
                )
                paragraph = StringUtils.formatSafe(
                    getString(R.string.referral_received_description),
                    data.notification.businessName,
                    months
                )
                buttonText = getString(R.string.ok_got_it)
                step2Checked = true
                step3Checked = true
            }

            else -> {
                // Any other status gets empty texts so that every property is still assigned.
                // backPressed then closes the dialog at once and reports it as REJECTED.
                header = ""
                paragraph = ""
                buttonText = ""
                step2Checked = false
                step3Checked = false
                backPressed()
            }
        }
    }

    override fun backPressed() {
        requestPopUpNotificationAction(PopUpNotificationAction.REJECTED)
        finishWithResult(ExitDataObject())
    }

    /**
     * Reports USED whatever the status is. Only PENDING, whose button reads as booking an
     * appointment, also navigates to the business details before closing.
     */
    fun onConfirmClick() {
        requestPopUpNotificationAction(PopUpNotificationAction.USED)
        if (data.notification.referralRewardStatus == ReferralRewardStatus.PENDING) {
            navigateTo(
                BusinessDetailsViewModel.EntryDataObject(
                    data.notification.businessId,
                    AnalyticsConstants.BookingSource.Undefined
                )
            )
        }
        finishWithResult(ExitDataObject().applyResultOk())
    }

    private fun requestPopUpNotificationAction(action: PopUpNotificationAction) {
        // The success callback is empty, so the outcome is never read and the dialog closes
        // without waiting for it.
        resolve(
            getRequestEndpoint(PopUpNotificationActionRequest::class.java).put(data.notification.id, action),
            {},
            false,
            null,
            false
        )
    }

    class EntryDataObject(
        val notification: ReferralRewardChangePopUpNotification,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.REFERRAL_REWARD_STATUS_DIALOG)

    class ExitDataObject : BaseExitDataObject()
}
