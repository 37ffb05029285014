/*
 * Binds the shared BaseTransactionActivity screen to PayByAppOldViewModel, leaving the slot above
 * the button empty.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.customer.mvvm.payments.PayByAppOldViewModel

class PayByAppOldActivity : BaseTransactionActivity<PayByAppOldViewModel>() {
    @Composable
    protected override fun AdditionalContentAboveButton(viewModel: PayByAppOldViewModel) {
    }

    @Composable
    override fun MainContent(@PreviewParameter(TransactionPaymentPreviewProvider::class) viewModelSupplier: @Composable () -> PayByAppOldViewModel) {
        // The override only adds the preview-parameter annotation and passes the supplier
        // unchanged to the base.
        super.MainContent(viewModelSupplier)
    }
}
