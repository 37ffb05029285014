/*
 * Holds two identical composable actions on the gift card code view model. Each calls start with a
 * fresh entry object built with no arguments.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsCodeViewModel

internal object `ComposableSingletons$QuameraGiftCardsCodeActivityKt` {
    /**
     * A new entry object is built on every run, so no entry state is shared between calls.
     */
    internal val `lambda$168925539`: @Composable QuameraGiftCardsCodeViewModel.() -> Unit = {
        start(QuameraGiftCardsCodeEntryDataObject())
    }

    internal val `lambda$_2006990782`: @Composable QuameraGiftCardsCodeViewModel.() -> Unit = {
        start(QuameraGiftCardsCodeEntryDataObject())
    }
}
