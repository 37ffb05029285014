/*
 * Screen built on BaseLoaderSheetActivity with NewPaymentMethodConfirmViewModel as its view model;
 * its Compose content is exactly the base class's.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.payments.NewPaymentMethodConfirmViewModel

class NewPaymentMethodConfirmActivity : BaseLoaderSheetActivity<NewPaymentMethodConfirmViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> NewPaymentMethodConfirmViewModel) {
        // Forwards the supplier unchanged.
        super.MainContent(viewModelSupplier)
    }
}
