/*
 * Used as the accepted dialog's extra action: asks the view model to navigate using a
 * default-built FamilyAndFriendsViewModel.EntryDataObject.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel

internal class FamilyAndFriendsInvitationAcceptedAction(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(FamilyAndFriendsViewModel.EntryDataObject())
    }
}
