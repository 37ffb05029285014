/*
 * Shows the pay-by-app status screen as a loader sheet whose parameters come from
 * PayByAppStatusViewModel state.
 */
package net.quamera.customer.payments.android.activities.paybyapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.dialogs.LoaderSheet
import net.quamera.customer.payments.android.activities.BaseComposeViewModelActivity
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.customer.payments.logic.viewmodels.paybyapp.PayByAppStatusViewModel

class PayByAppStatusActivity : BaseComposeViewModelActivity<PayByAppStatusViewModel>() {


    /**
     * This overload only forwards to the base implementation; its annotation lets previews take
     * mocked view models from PayByAppStatusPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PayByAppStatusPreviewProvider::class)
        viewModelSupplier: @Composable () -> PayByAppStatusViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: PayByAppStatusViewModel) {
        // The flow is collected only while the lifecycle is at least started, and each new value
        // recomposes the sheet.
        val loaderSheetParams by viewModel.loaderSheetParams.collectAsStateWithLifecycle()
        LoaderSheet(params = loaderSheetParams)
    }
}
