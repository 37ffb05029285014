/*
 * Shows the standalone tip status screen as one LoaderSheet driven by the view model's
 * loaderSheetParams, plus a supplier-based MainContent that previews use.
 */
package net.quamera.customer.payments.android.activities.standalonetips

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.dialogs.LoaderSheet
import net.quamera.customer.payments.android.activities.BaseComposeViewModelActivity
import net.quamera.customer.payments.logic.viewmodels.standalonetip.StandaloneTipStatusViewModel

class StandaloneTipStatusActivity : BaseComposeViewModelActivity<StandaloneTipStatusViewModel>() {

    /**
     * PreviewParameter lets preview tooling pass each supplier from
     * StandaloneTipStatusPreviewProvider; the body only forwards to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StandaloneTipStatusPreviewProvider::class) viewModelSupplier: @Composable () -> StandaloneTipStatusViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StandaloneTipStatusViewModel) {
        // Collection runs only while the lifecycle is at least STARTED, and each new value
        // recomposes LoaderSheet.
        val loaderSheetParams = viewModel.loaderSheetParams.collectAsStateWithLifecycle()
        LoaderSheet(loaderSheetParams.value)
    }

}
