/*
 * Adapts the view model's recipient-name handler to a (String) -> Unit callback, so a caller can
 * report each edit without holding the view model.
 */
package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

/** Forwards recipient name text changes to the [QuameraGiftCardsBuyViewModel]. */
internal class RecipientNameChangedFunction(
    private val viewModel: QuameraGiftCardsBuyViewModel,
) : (String) -> Unit {
    override fun invoke(recipientName: String) {
        viewModel.onRecipientNameChanged(recipientName)
    }
}
