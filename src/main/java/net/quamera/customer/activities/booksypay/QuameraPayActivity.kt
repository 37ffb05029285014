/*
 * Compose screen for the Quamera Pay transaction flow; MainContent only delegates to
 * BaseTransactionActivity, while QuameraPayPreviewProvider supplies mocked view models for its
 * previews.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.activities.payments.BaseTransactionActivity
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel

class QuameraPayActivity : BaseTransactionActivity<QuameraPayViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraPayPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraPayViewModel,
    ) {
        super.MainContent(viewModelSupplier)

    }
}
