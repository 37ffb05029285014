/*
 * Mocks the point-of-sale transaction endpoints: mockTransactionRequest registers an anonymous
 * PosTransactionRequest on a MockRequestsResolver, backed by the given transaction list. The list
 * endpoint filters and pages that list. The single-transaction, last-receipt and action endpoints
 * all answer with its first entry, or with a default PosTransaction when the list is empty,
 * whatever id is asked for. Most responses carry the given httpStatusCode, and most calls bump a
 * counter in the shared transactionCallMonitor. The monitor also holds a hook run before each
 * last-receipt response, and it outlives each registration until reset() is called.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.PosTransactionsResponse
import net.quamera.customer.lib.connection.response.cust.TransactionResponse
import net.quamera.customer.lib.connection.response.cust.pos.CancelBasketPaymentResponse
import net.quamera.customer.lib.connection.response.cust.pos.PosTransactionLastReceiptResponse
import net.quamera.customer.lib.data.cust.Email
import net.quamera.customer.lib.data.cust.pos.MakeBasketPaymentParams
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionType
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall

object TransactionRequestMocked {

    val transactionCallMonitor = TransactionCallMonitor()

    fun MockRequestsResolver.mockTransactionRequest(
        posTransactions: List<PosTransaction>,
        isGooglePay: Boolean = true,
        httpStatusCode: Int = 200
    ) {
        // Picked once per registration; the transactionId arguments below are ignored, so every
        // single-item call sees this same transaction.
        val transaction: PosTransaction = posTransactions.firstOrNull() ?: PosTransaction()

        mockRequest(
            object : PosTransactionRequest {
                override fun getPosTransactions(
                    page: Int,
                    pageSize: Int,
                    businessId: Int?,
                    showTransactions: PosTransactionType?,
                    posTransactionStatusType: PosTransactionStatusType?,
                    query: String?
                ): SimpleCall<PosTransactionsResponse> {
                    // Counted before filtering, so calls that return an empty page still register.
                    transactionCallMonitor.getPosTransactionsCalledCount++

                    // Keeps transactions having at least one receipt with the requested status
                    val filteredPosTransactions =
                        if (showTransactions == PosTransactionType.ALL) {
                            posTransactions
                        } else {
                            posTransactions.filter { transaction ->
                                transaction?.receipts?.any { transactionReceipt -> transactionReceipt.statusType == posTransactionStatusType } ?: false
                            }
                        }

                    // Pages are 1-based: page 2 with pageSize 10 gives indices 10 and 20. With 15
                    // matches the end is clamped to 15, giving five items. Page 3 clamps both
                    // indices to 15, giving an empty page.
                    val startIndex = (page - 1) * pageSize
                    val endIndex = startIndex + pageSize
                    // The total sent alongside the page is the full filtered count, not the page
                    // length.
                    return SimpleCall(
                        PosTransactionsResponse(
                            filteredPosTransactions.toList().subList(
                                startIndex.coerceAtMost(filteredPosTransactions.size),
                                endIndex.coerceAtMost(filteredPosTransactions.size)
                            ),
                            filteredPosTransactions.size
                        ),
                        httpStatusCode
                    )
                }

                override fun getPosTransaction(transactionId: Int): SimpleCall<TransactionResponse> {
                    transactionCallMonitor.getPosTransactionCalledCount++
                    return createTransactionResponse(
                        transaction,
                        isGooglePay,
                        httpStatusCode
                    )
                }

                // Returns the first receipt of the chosen transaction, or null when its receipt
                // list is empty or null.
                override fun getLastReceipt(transactionId: Int): SimpleCall<PosTransactionLastReceiptResponse> {
                    // The hook runs before the counter changes, so it sees the count from earlier
                    // calls; it stays set until reset() clears it.
                    transactionCallMonitor.additionalLastReceiptAction?.invoke()
                    transactionCallMonitor.lastReceiptCalledCount++
                    return SimpleCall(
                        PosTransactionLastReceiptResponse(
                            receipt = transaction.receipts?.firstOrNull()
                        ),
                        httpStatusCode
                    )
                }

                override fun sendReceipt(transactionId: Int, receiptData: EmailParams): SimpleCall<EmptyResponse> {
                    transactionCallMonitor.sendReceiptCalledCount++
                    return SimpleCall(
                        EmptyResponse(),
                        httpStatusCode
                    )
                }

                override fun postTransactionAction(
                    transactionId: Int,
                    posTransactionActionParams: PosTransactionActionParams
                ): SimpleCall<TransactionResponse> {
                    // The action parameters are not inspected; the response is the same as the one
                    // getPosTransaction builds.
                    transactionCallMonitor.postTransactionActionCalledCount++
                    return createTransactionResponse(
                        transaction,
                        isGooglePay,
                        httpStatusCode
                    )
                }

                // Not counted by the monitor and built without the configured httpStatusCode; it
                // always reports result = true.
                override fun cancelBasketPayment(basketPaymentId: String): SimpleCall<CancelBasketPaymentResponse> {
                    return SimpleCall(
                        CancelBasketPaymentResponse(result = true)
                    )
                }

                override fun makeBasketPayment(
                    basketPaymentId: String,
                    makeBasketPaymentParams: MakeBasketPaymentParams
                ): Nothing {
                    throw NotImplementedError()
                }
            }
        )
    }

    /**
     * The flag passed in as isGooglePay becomes the PosExternalPartners value, and every response
     * names the same fixed merchant account constant.
     */
    private fun createTransactionResponse(
        transaction: PosTransaction,
        hasExternalMerchant: Boolean,
        statusCode: Int
    ): SimpleCall<TransactionResponse> = SimpleCall(
        TransactionResponse(
            transaction,
            PosExternalPartners(hasExternalMerchant),
            TRANSACTION_MERCHANT_ACCOUNT
        ),
        statusCode
    )

    /**
     * Holds one counter per counted endpoint plus an optional hook for getLastReceipt;
     * cancelBasketPayment and makeBasketPayment have no counter.
     */
    class TransactionCallMonitor(
        var sendReceiptCalledCount: Int = 0,
        var lastReceiptCalledCount: Int = 0,
        var getPosTransactionsCalledCount: Int = 0,
        var getPosTransactionCalledCount: Int = 0,
        var postTransactionActionCalledCount: Int = 0,
        var additionalLastReceiptAction: (() -> Unit)? = null
    ) {
        // Also clears additionalLastReceiptAction, so a hook set for one test does not fire in the
        // next.
        fun reset() {
            sendReceiptCalledCount = 0
            lastReceiptCalledCount = 0
            getPosTransactionsCalledCount = 0
            getPosTransactionCalledCount = 0
            postTransactionActionCalledCount = 0
            additionalLastReceiptAction = null
        }
    }

    private const val TRANSACTION_MERCHANT_ACCOUNT = "transactionMerchantAccount"
}
