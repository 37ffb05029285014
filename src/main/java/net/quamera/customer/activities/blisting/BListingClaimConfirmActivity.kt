/*
 * Shows the claim confirmation screen in a loader sheet activity backed by its view model.
 */
package net.quamera.customer.activities.blisting

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.blisting.BListingClaimConfirmViewModel

class BListingClaimConfirmActivity : BaseLoaderSheetActivity<BListingClaimConfirmViewModel>() {

    /**
     * Overridden only to attach the preview provider to the parameter; rendering is left to the
     * base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BListingClaimConfirmPreviewProvider::class) viewModelSupplier: @Composable () -> BListingClaimConfirmViewModel
    ) = super.MainContent(viewModelSupplier)
}
