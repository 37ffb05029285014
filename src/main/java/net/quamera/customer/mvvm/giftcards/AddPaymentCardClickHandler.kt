/*
 * Wraps the view model's add-payment-card action as a no-argument click function.
 */
package net.quamera.customer.mvvm.giftcards

internal class AddPaymentCardClickHandler(private val viewModel: GiftCardPurchaseViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.onAddPaymentCardClicked()
    }
}
