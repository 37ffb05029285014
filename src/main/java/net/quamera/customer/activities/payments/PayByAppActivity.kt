/*
 * Payment screen that reuses the shared transaction activity layout and adds nothing above its
 * button.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.customer.mvvm.payments.PayByAppViewModel

class PayByAppActivity : BaseTransactionActivity<PayByAppViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(TransactionPaymentPreviewProvider::class)
                             viewModelSupplier: @Composable () -> PayByAppViewModel) {
        // The override only attaches the preview parameter provider to the supplier, and the base
        // class does all the rendering.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun AdditionalContentAboveButton(viewModel: PayByAppViewModel) {
        /* Do nothing. */
    }
}
