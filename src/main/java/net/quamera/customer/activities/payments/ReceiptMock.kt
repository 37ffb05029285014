/*
 * Starts the receipt view model with a mocked basic transaction, wrapped in the Transaction
 * variant of its entry data.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper
import net.quamera.customer.mvvm.payments.ReceiptViewModel

fun startReceiptMock(viewModel: ReceiptViewModel) {
    viewModel.start(
        ReceiptViewModel.EntryDataObject.Transaction(
            MockedPosTransactionHelper.getBasicPosTransaction()
        )
    )
}
