/*
 * Transaction payment screen that takes its layout from BasePaymentActivity and overrides only the
 * hook for content above the button, leaving it empty.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.payments.TransactionPaymentViewModel

class TransactionPaymentActivity : BasePaymentActivity<TransactionPaymentViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> TransactionPaymentViewModel) {
        // Delegates unchanged to the base layout.
        super.MainContent(viewModelSupplier)
    }

    // Transaction payments show nothing above the button.
    @Composable
    override fun AdditionalContentAboveButton(viewModel: TransactionPaymentViewModel) {
    }
}
