/*
 * Hosts the signing-status screen on BaseLoaderSheetActivity and adds no content of its own.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.customforms.CustomFormSignStatusViewModel

class CustomFormSignStatusActivity : BaseLoaderSheetActivity<CustomFormSignStatusViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(CustomFormSignStatusPreviewProvider::class) viewModelSupplier: @Composable () -> CustomFormSignStatusViewModel,
    ) {
        // Forwards to the base; only the preview annotation is added here.
        super.MainContent(viewModelSupplier)
    }
}
