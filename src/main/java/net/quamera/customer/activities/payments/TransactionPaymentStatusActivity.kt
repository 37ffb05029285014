/*
 * Shows TransactionPaymentStatusViewModel through the loader-sheet activity base, adding only a
 * preview parameter on MainContent.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.payments.TransactionPaymentStatusViewModel

class TransactionPaymentStatusActivity : BaseLoaderSheetActivity<TransactionPaymentStatusViewModel>() {

    /**
     * The annotation lets Compose previews take each supplier from
     * TransactionPaymentStatusPreviewProvider, and the body just forwards to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = TransactionPaymentStatusPreviewProvider::class)
        viewModelSupplier: @Composable () -> TransactionPaymentStatusViewModel,
    ) =
        super.MainContent(viewModelSupplier)
}
