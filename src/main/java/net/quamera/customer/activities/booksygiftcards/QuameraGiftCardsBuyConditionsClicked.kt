/*
 * Wraps the view model's conditions-click handler as a no-argument function that forwards every
 * invocation.
 */
package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

private class QuameraGiftCardsBuyConditionsClicked(
    private val viewModel: QuameraGiftCardsBuyViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onConditionsClicked()
}
