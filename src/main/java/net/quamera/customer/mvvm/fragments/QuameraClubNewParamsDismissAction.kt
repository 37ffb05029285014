/*
 * Click action that forwards a dismiss tap to the view model's onQuameraClubDismissClicked.
 */
package net.quamera.customer.mvvm.fragments

internal class QuameraClubNewParamsDismissAction(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onQuameraClubDismissClicked()
    }
}
