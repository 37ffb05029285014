/*
 * Wraps the view model's sender-name error reset as a no-argument callback that keeps no state
 * beyond the view model reference.
 */
package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

/** Forwards sender-name error clearing to the [QuameraGiftCardsBuyViewModel]. */
internal class SenderNameErrorClearedFunction(
    private val viewModel: QuameraGiftCardsBuyViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSenderNameErrorCleared()
    }
}
