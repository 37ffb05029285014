/*
 * Starts the old pay-by-app view model with a mocked call-for-payment transaction and the fixed
 * string "Push" as its entry data.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper
import net.quamera.customer.mvvm.payments.PayByAppOldViewModel

fun startPayByAppOldMock(viewModel: PayByAppOldViewModel) {
    viewModel.start(
        PayByAppOldViewModel.EntryDataObject(
            MockedPosTransactionHelper.getCallForPaymentTransaction(),
            "Push",
        )
    )
}
