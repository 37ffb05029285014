/*
 * Builds fixed inputs for the referral reward status dialog. getEntryDataObject wraps a pop-up
 * notification that carries the constant business and reward values plus a status chosen by the
 * caller. mockPopUpNotificationActionRequest gives the resolver a request whose put answers every
 * notification action with an empty response.
 */
package net.quamera.customer.mvvm.base.mocks.referral

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.cust.ReferralRewardStatus
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.lib.data.cust.notifications.ReferralRewardChangePopUpNotification
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.referral.ReferralRewardStatusDialogViewModel

object ReferralRewardStatusDialogMocked {
    const val NOTIFICATION_ID = 100
    const val BUSINESS_ID = 12
    const val REFERRAL_MIN_SUBSCRIPTIONS_PAID = 3
    const val BUSINESS_NAME = "Business Name"
    const val REWARD_TEXT_SHORT = "$100"
    const val REWARD_TEXT = "$100 reward"

    /**
     * Only the reward status varies, so one builder covers each status the dialog may show.
     * requiredPayingMonths is a literal 6 here, separate from the constants above.
     */
    fun getEntryDataObject(updatedRewardStatus: ReferralRewardStatus) =
        ReferralRewardStatusDialogViewModel.EntryDataObject(
            notification = object : ReferralRewardChangePopUpNotification(
                businessId = BUSINESS_ID,
                businessName = BUSINESS_NAME,
                referralRewardStatus = updatedRewardStatus,
                requiredPayingMonths = 6,
                rewardTextShort = REWARD_TEXT_SHORT,
                rewardText = REWARD_TEXT,
            ) {
                // The anonymous subclass overrides id, so the notification reports
                // NOTIFICATION_ID, which is 100.
                override val id = NOTIFICATION_ID
            },
        )

    fun MockRequestsResolver.mockPopUpNotificationActionRequest() = apply {
        mockRequests(object : PopUpNotificationActionRequest {
            // Both arguments are ignored, so any notification id and any action succeed.
            override fun put(
                notificationId: Int,
                action: PopUpNotificationAction
            ): SimpleCall<EmptyResponse> = SimpleCall(EmptyResponse())
        })
    }
}
