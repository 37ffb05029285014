/*
 * Adapts the view model to a plain () -> Unit callback; each invoke forwards one call to
 * onAboutClicked.
 */
package net.quamera.customer.activities.booksygiftcards

import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

/**
 * Callback reference to [QuameraGiftCardsBuyViewModel.onAboutClicked].
 */
private class AboutClickedReference(
    private val viewModel: QuameraGiftCardsBuyViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onAboutClicked()
    }
}
