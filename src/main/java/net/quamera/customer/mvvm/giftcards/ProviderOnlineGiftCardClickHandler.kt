/*
 * Wraps the view model's buy-gift-card action as a no-argument click function.
 */
package net.quamera.customer.mvvm.giftcards

internal class ProviderOnlineGiftCardClickHandler(private val viewModel: GiftCardPurchaseViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.onBuyGiftCardClicked()
    }
}
