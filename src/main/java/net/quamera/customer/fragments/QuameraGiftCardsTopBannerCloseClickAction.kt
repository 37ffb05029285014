/*
 * Forwards each invocation to the view model's onQuameraGiftCardsTopBannerCloseClicked and keeps
 * no state besides viewModel.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.MyQuameraViewModel

private class QuameraGiftCardsTopBannerCloseClickAction(private val viewModel: MyQuameraViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onQuameraGiftCardsTopBannerCloseClicked()
    }
}
