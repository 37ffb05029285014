/*
 * Adapts the view model's message handler to a plain (String) -> Unit callback, passing each new
 * text through unchanged.
 */
package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

/** Forwards message text changes to the [QuameraGiftCardsBuyViewModel]. */
internal class MessageChangedFunction(
    private val viewModel: QuameraGiftCardsBuyViewModel,
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.onMessageChanged(message)
    }
}
