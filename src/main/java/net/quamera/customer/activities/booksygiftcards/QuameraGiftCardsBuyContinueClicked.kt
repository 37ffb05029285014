/*
 * Wraps the view model's continue-click handler as a no-argument function object that forwards
 * each call.
 */
package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

private class QuameraGiftCardsBuyContinueClicked(
    private val viewModel: QuameraGiftCardsBuyViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onContinueClicked()
}
