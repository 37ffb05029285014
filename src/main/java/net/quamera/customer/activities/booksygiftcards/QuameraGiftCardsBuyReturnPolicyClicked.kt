package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

/**
 * Function object that forwards an invocation to viewModel.onReturnPolicyClicked.
 */
private class QuameraGiftCardsBuyReturnPolicyClicked(
    private val viewModel: QuameraGiftCardsBuyViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onReturnPolicyClicked()
}
