/*
 * Click action that forwards an invite tap to the view model's onReferralInviteClicked.
 */
package net.quamera.customer.mvvm.fragments

internal class ReferralCardInviteAction(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onReferralInviteClicked()
    }
}
