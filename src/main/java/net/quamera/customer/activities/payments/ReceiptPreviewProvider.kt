/*
 * Supplies preview data for ReceiptActivity: one mocked ReceiptViewModel whose entry data is the
 * Transaction kind, built from a basic POS transaction.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.ReceiptViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper

internal class ReceiptPreviewProvider : BasePreviewProvider<ReceiptViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<ReceiptViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ReceiptViewModel> {
        // Only one case is offered, so the receipt screen is previewed in a single state; the
        // trailing lambda is empty and sets up nothing more.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ReceiptViewModel.EntryDataObject.Transaction(MockedPosTransactionHelper.getBasicPosTransaction()),
            ) {

            }
        )
    }
}
