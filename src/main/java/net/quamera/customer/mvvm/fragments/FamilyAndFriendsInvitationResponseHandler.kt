/*
 * Handles the reply to a Family and Friends invitation answer. The reply body is ignored, and the
 * outcome comes from isResultOk, which is fixed at construction. When it is true, the handler
 * opens a confirm dialog for the pop-up, titled with the parent's full name and using
 * FamilyAndFriendsInvitationAcceptedAction as its extra action. When it is false, it shows a
 * declined toast instead.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationPopUpNotification

internal class FamilyAndFriendsInvitationResponseHandler(
    private val isResultOk: Boolean,
    private val viewModel: MyQuameraViewModel,
    private val notification: FamilyAndFriendsInvitationPopUpNotification
) : (EmptyResponse) -> Unit {
    override fun invoke(it: EmptyResponse) {
        if (isResultOk) {
            viewModel.navigateToConfirmDialogForPopUpNotification(
                notificationId = notification.id,
                imageResId = R.drawable.misc_celebrate,
                text = StringUtils.formatSafe(
                    viewModel.getString(R.string.family_and_friends_invitation_pop_up_accepted_title_template),
                    notification.parentFullName
                ),
                secondaryText = viewModel.getString(R.string.family_and_friends_invitation_pop_up_accepted_description),
                primaryButtonTextResId = R.string.family_and_friends_pop_up_button,
                onClickAdditionalAction = FamilyAndFriendsInvitationAcceptedAction(viewModel)
            )
        } else {
            // Only a toast is shown here; no dialog or navigation follows a declined invitation.
            viewModel.showSuccessToast(R.string.family_and_friends_invitation_pop_up_declined)
        }
    }
}
