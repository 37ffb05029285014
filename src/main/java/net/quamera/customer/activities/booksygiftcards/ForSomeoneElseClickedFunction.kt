package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

/** Forwards the "for someone else" selection to the [QuameraGiftCardsBuyViewModel]. */
internal class ForSomeoneElseClickedFunction(
    private val viewModel: QuameraGiftCardsBuyViewModel,
) : () -> Unit {
    /**
     * Each tap is forwarded as is, with no debouncing or state checks here.
     */
    override fun invoke() {
        viewModel.onForSomeoneElseClicked()
    }
}
