/*
 * Callback given to resolveAccountGdprState that calls four view-model steps in this fixed order.
 */
package net.quamera.customer.mvvm.fragments

internal class MyQuameraAfterGdprAction(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.handlePendingDeepLink()
        viewModel.registerIterableForDeeplink()
        viewModel.requestQuameraClubWaitlistInvitation()
        viewModel.requestMyQuameraOnStartIfNeeded()
    }
}
