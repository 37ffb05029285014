/*
 * Hosts the new payment method confirmation screen on a loader sheet activity base; its
 * MainContent override only forwards the view model supplier to the superclass.
 */
package net.quamera.customer.activities.mobilepayments

import androidx.compose.runtime.Composable
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.mobilepayments.NewPaymentMethodConfirmViewModel

class NewPaymentMethodConfirmActivity: BaseLoaderSheetActivity<NewPaymentMethodConfirmViewModel>() {

    @Composable
    override fun MainContent(
        viewModelSupplier: @Composable () -> NewPaymentMethodConfirmViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }
}
