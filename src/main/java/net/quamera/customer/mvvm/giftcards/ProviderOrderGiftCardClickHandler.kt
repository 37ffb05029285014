/*
 * Wraps the view model's order-gift-card action as a no-argument click function.
 */
package net.quamera.customer.mvvm.giftcards

internal class ProviderOrderGiftCardClickHandler(private val viewModel: GiftCardPurchaseViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.onOrderGiftCardClicked()
    }
}
