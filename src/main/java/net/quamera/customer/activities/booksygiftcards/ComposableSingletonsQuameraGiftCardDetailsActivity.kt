/*
 * Holds two composable actions on the gift card details view model. Each calls start with an entry
 * object that carries the fixed text "gift card id".
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardDetailsViewModel

internal object `ComposableSingletons$QuameraGiftCardDetailsActivityKt` {
    /**
     * Same body as the next value, so either one starts the view model with identical input.
     */
    internal val `lambda$_294768831`: @Composable QuameraGiftCardDetailsViewModel.() -> Unit = {
        start(QuameraGiftCardDetailsViewModel.EntryDataObject("gift card id"))
    }

    internal val `lambda$_1182806368`: @Composable QuameraGiftCardDetailsViewModel.() -> Unit = {
        start(QuameraGiftCardDetailsViewModel.EntryDataObject("gift card id"))
    }
}
