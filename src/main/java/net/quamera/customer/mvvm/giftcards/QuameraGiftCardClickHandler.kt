/*
 * Wraps the view model's buy-Quamera-gift-card action as a no-argument click function.
 */
package net.quamera.customer.mvvm.giftcards

internal class QuameraGiftCardClickHandler(private val viewModel: GiftCardPurchaseViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.onBuyQuameraGiftCardClicked()
    }
}
