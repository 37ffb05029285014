/*
 * Forwards each invocation to the view model's onQuameraGiftCardsTopBannerClicked, holding no
 * state of its own.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.MyQuameraViewModel

private class QuameraGiftCardsTopBannerClickAction(private val viewModel: MyQuameraViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onQuameraGiftCardsTopBannerClicked()
    }
}
