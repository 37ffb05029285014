package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

/** Forwards sender name text changes to the [QuameraGiftCardsBuyViewModel]. */
internal class SenderNameChangedFunction(
    private val viewModel: QuameraGiftCardsBuyViewModel,
) : (String) -> Unit {
    /**
     * The text is passed through unchanged, including empty strings, with no trimming.
     */
    override fun invoke(senderName: String) {
        viewModel.onSenderNameChanged(senderName)
    }
}
