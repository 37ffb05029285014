/*
 * A loader-sheet activity for the gift card purchase status view model that adds nothing to its
 * base class except a hook for previews.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseStatusViewModel

class GiftCardPurchaseStatusActivity : BaseLoaderSheetActivity<GiftCardPurchaseStatusViewModel>() {

    /**
     * Overrides only to attach GiftCardPurchaseStatusPreviewProvider as the preview parameter
     * source; rendering is passed unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = GiftCardPurchaseStatusPreviewProvider::class
        ) viewModelSupplier: @Composable () -> GiftCardPurchaseStatusViewModel
    ) = super.MainContent(viewModelSupplier)
}
