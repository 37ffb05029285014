/*
 * Click handler for a pop-up confirm dialog. It runs the caller's extra action first, then tells
 * the view model the pop-up notification was USED, and then reports a proceed click for Family and
 * Friends analytics.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventAction
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsScreenName
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction

private class ConfirmDialogPopUpNotificationAction(
    private val onClickAdditionalAction: () -> Unit,
    private val viewModel: MyQuameraViewModel,
    private val notificationId: Int,
    private val analyticScreenName: FamilyAndFriendsScreenName?
) : () -> Unit {
    override fun invoke() {
        onClickAdditionalAction()
        viewModel.requestPopUpNotificationAction(
            popUpId = notificationId,
            action = PopUpNotificationAction.USED
        )
        // A null screen name is passed through to the view model unchanged.
        viewModel.reportFamilyAndFriendsActionIfNeeded(analyticScreenName, FamilyAndFriendsEventAction.PROCEED_CLICKED)
    }
}
