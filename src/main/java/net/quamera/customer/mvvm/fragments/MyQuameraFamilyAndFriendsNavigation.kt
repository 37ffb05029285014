/*
 * Callback that navigates to the family and friends screen using a default-constructed entry
 * object.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel

private class MyQuameraFamilyAndFriendsNavigation(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(FamilyAndFriendsViewModel.EntryDataObject())
    }
}
