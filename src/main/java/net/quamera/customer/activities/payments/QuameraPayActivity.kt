/*
 * Payment screen whose content comes entirely from BasePaymentActivity, typed to
 * QuameraPayViewModel; MainContent forwards the supplier unchanged.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.payments.QuameraPayViewModel

class QuameraPayActivity : BasePaymentActivity<QuameraPayViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> QuameraPayViewModel) {
        super.MainContent(viewModelSupplier)
    }
}
