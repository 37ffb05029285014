/*
 * Builds two preview view models for the payment status screen: one stubs the transaction request
 * with a basic transaction, the other with a failed one. provideValues calls getViewModel once per
 * outcome. getViewModel uses the same entry data for both and takes its requests resolver from
 * getMockedRequestResolver, which stubs the transaction request with a one-element list.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPosTransactionHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.TransactionPaymentStatusViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TransactionPaymentStatusPreviewProvider : BasePreviewProvider<TransactionPaymentStatusViewModel>() {

    /**
     * The success state comes first in the preview sequence and the failure state second.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<TransactionPaymentStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> TransactionPaymentStatusViewModel> = sequenceOf(
        getViewModel(factory = factory, transactionSucceeded = true),
        getViewModel(factory = factory, transactionSucceeded = false),
    )

    /**
     * Entry data is the same for both states.
     */
    private fun getViewModel(
        factory: CommonPreviewProvider<TransactionPaymentStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
        transactionSucceeded: Boolean,
    ) =
        factory.getMockedViewModelSupplier(
            entryDataObject = TransactionPaymentStatusViewModel.EntryDataObject(
                transactionId = 210210,
                posTransactionActionParams = PosTransactionActionParams(),
                eventParams = null,
                appointmentId = null,
            ),
            requestsResolver = getMockedRequestResolver(transactionSucceeded = transactionSucceeded),
        )

    /**
     * Each call returns a new resolver, so the success and failure stubs never share state.
     */
    private fun getMockedRequestResolver(transactionSucceeded: Boolean): MockRequestsResolver {
        val requestsResolver = MockRequestsResolver()

        // The helper's mock functions are extensions on the resolver
        with(MockedPosTransactionHelper) {
            // The list always holds exactly one transaction, and the flag only picks which mocked
            // transaction fills it.
            requestsResolver.mockTransactionRequest(
                posTransactions = listOf(
                    if (transactionSucceeded)
                        MockedPosTransactionHelper.getBasicPosTransaction()
                    else
                        MockedPosTransactionHelper.getFailedTransaction(),
                ),
            )
        }

        // The resolver is returned after stubbing, so callers receive it already configured.
        return requestsResolver
    }
}
