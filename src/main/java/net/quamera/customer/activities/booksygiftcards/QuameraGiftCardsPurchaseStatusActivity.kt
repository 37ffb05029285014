/*
 * Shows the purchase status view model in the base loader sheet. MainContent is overridden only to
 * tag its supplier parameter with the preview provider, so Compose tooling can render this screen
 * from the provider's view models.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPurchaseStatusViewModel

class QuameraGiftCardsPurchaseStatusActivity : BaseLoaderSheetActivity<QuameraGiftCardsPurchaseStatusViewModel>() {

    @Composable
    override fun MainContent(
            @PreviewParameter(QuameraGiftCardsPurchaseStatusPreviewProvider::class)
            viewModelSupplier: @Composable () -> QuameraGiftCardsPurchaseStatusViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }
}
