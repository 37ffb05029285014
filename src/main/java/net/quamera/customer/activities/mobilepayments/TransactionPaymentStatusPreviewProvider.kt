/*
 * Builds two previews of the payment result screen that differ only in the answer to the
 * transaction action request. A mock requests resolver is given a POS transaction stub in which
 * only `postTransactionAction` answers. It returns a succeeded or failed mocked transaction, and
 * every other request throws. `getViewModel` hands that resolver to the factory, and
 * `provideValues` lists the success case before the failure case.
 */
package net.quamera.customer.activities.mobilepayments

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.payments.PosTransactionMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.mobilepayments.TransactionPaymentStatusViewModel
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.response.cust.TransactionResponse
import net.quamera.customer.lib.data.cust.Email
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionType

/**
 * Provider for activity showing result of payment.
 */
internal class TransactionPaymentStatusPreviewProvider :
    BasePreviewProvider<TransactionPaymentStatusViewModel>() {

    /**
     * Each call creates a new resolver, so the success and failure previews never share registered
     * mocks.
     */
    private fun getMockedRequestResolver(transactionSucceeded: Boolean) : MockRequestsResolver {
        return MockRequestsResolver().apply {
            mockRequest(object : PosTransactionRequest {
                // `Nothing` is a valid override return type because it is a subtype of every type.
                // If the previewed screen calls this method, the thrown exception makes the
                // preview fail at once.
                override fun getLastReceipt(id: Int): Nothing =
                    throw Exception("Should not be called")

                override fun getPosTransaction(id: Int): Nothing =
                    throw Exception("Should not be called")

                override fun getPosTransactions(
                    page: Int,
                    perPage: Int,
                    employeeId: Int?,
                    type: PosTransactionType?,
                    statusType: PosTransactionStatusType?,
                    query: String?
                ): Nothing = throw Exception("Should not be called")

                // The `id` and the action params are ignored, so the response depends only on the
                // flag captured from the enclosing function.
                override fun postTransactionAction(
                    id: Int,
                    posTransactionActionParams: PosTransactionActionParams
                ): MockRequestsResolver.SimpleCall<TransactionResponse> {
                    // For example, `true` yields `basicPosTransaction` and `false` yields
                    // `failedTransaction`. Either one is wrapped in a `TransactionResponse` inside
                    // a `SimpleCall`.
                    val transaction = if(transactionSucceeded) PosTransactionMocked.basicPosTransaction
                                        else PosTransactionMocked.failedTransaction
                    return MockRequestsResolver.SimpleCall(TransactionResponse(transaction))
                }

                override fun sendReceipt(id: Int, email: Email): Nothing =
                    throw Exception("Should not be called")
            })
        }
    }

    /**
     * Passes the flag-specific resolver as the factory's requests resolver, so when the screen
     * requests the transaction action it receives the chosen outcome.
     */
    private fun getViewModel(
        factory: CommonPreviewProvider<TransactionPaymentStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
        transactionSucceeded: Boolean
    ) = factory.getMockedViewModelSupplier(
        requestsResolver = getMockedRequestResolver(transactionSucceeded),
    ) {
        TransactionPaymentStatusActivity().Content()
    }

    /**
     * The order of the entries fixes the preview order: success first, then failure.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<TransactionPaymentStatusViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        //Succeeded transaction
        getViewModel(factory, true),
        //Failed transaction
        getViewModel(factory, false)
    )
}
