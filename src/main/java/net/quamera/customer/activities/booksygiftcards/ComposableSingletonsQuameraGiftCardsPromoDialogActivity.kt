/*
 * Holds one composable action on the promo dialog view model. It calls start with a default entry
 * object.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPromoDialogViewModel

internal object `ComposableSingletons$QuameraGiftCardsPromoDialogActivityKt` {
    internal val `lambda$890461875`: @Composable QuameraGiftCardsPromoDialogViewModel.() -> Unit = {
        start(QuameraGiftCardsPromoDialogViewModel.EntryDataObject())
    }
}
