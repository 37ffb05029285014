/*
 * Registers fake gift card checkout and POS transaction requests on a MockRequestsResolver, and
 * builds an entry object for GiftCardPurchaseStatusViewModel. Checkout always succeeds with a
 * fixed voucher code. The last-receipt lookup reports whichever status the caller passes in, so
 * one setup can drive each purchase outcome. Every other POS call throws
 * ShouldNotBeCalledException, so a flow that goes beyond checkout and receipt lookup fails at
 * once.
 */
package net.quamera.customer.mvvm.base.mocks.giftcards

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardCheckoutRequest
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardCheckoutResponse
import net.quamera.customer.lib.connection.response.cust.pos.PosTransactionLastReceiptResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherCheckoutParams
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.pos.MakeBasketPaymentParams
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionType
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseStatusViewModel

object GiftCardPurchaseStatusMocked {

    /**
     * statusType is captured by the anonymous object, so every getLastReceipt call made through
     * this registration returns that same status.
     */
    fun mockRequests(requestsResolver: MockRequestsResolver, statusType: PosTransactionStatusType) {
        requestsResolver.mockRequests(
            object : GiftCardCheckoutRequest {
                // All arguments are ignored, nethoneAttemptReference included, and the response
                // carries only a voucher code.
                override fun post(
                    businessId: Int,
                    voucherCheckoutParams: VoucherCheckoutParams,
                    nethoneAttemptReference: String?,
                ): SimpleCall<GiftCardCheckoutResponse> = SimpleCall(
                    response = GiftCardCheckoutResponse(voucherCode = "XXX XXX XXX"),
                )
            },
            object : PosTransactionRequest {
                // A Nothing return type can override any declared return type, and it means these
                // stubs can never return normally.
                override fun sendReceipt(transactionId: Int, email: EmailParams): Nothing =
                    throw ShouldNotBeCalledException()

                // The id is ignored. The receipt is built with only statusType named, so every
                // other PosTransactionReceipt field keeps its constructor default.
                override fun getLastReceipt(id: Int): SimpleCall<PosTransactionLastReceiptResponse> =
                    SimpleCall(
                        response = PosTransactionLastReceiptResponse(
                            receipt = PosTransactionReceipt(
                                statusType = statusType,
                            ),
                        ),
                    )

                override fun getPosTransactions(
                    page: Int,
                    perPage: Int,
                    bookingId: Int?,
                    posTransactionType: PosTransactionType?,
                    posTransactionStatusType: PosTransactionStatusType?,
                    searchQuery: String?,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun getPosTransaction(transactionId: Int): Nothing =
                    throw ShouldNotBeCalledException()

                override fun postTransactionAction(id: Int, params: PosTransactionActionParams): Nothing =
                    throw ShouldNotBeCalledException()

                override fun cancelBasketPayment(basketPaymentId: String): Nothing =
                    throw ShouldNotBeCalledException()

                // Only this stub carries @Throws, which declares the exception for Java callers.
                // Its behaviour is the same as the other throwing stubs.
                @Throws(ShouldNotBeCalledException::class)
                override fun makeBasketPayment(
                    basketPaymentId: String,
                    params: MakeBasketPaymentParams,
                ): Nothing = throw ShouldNotBeCalledException()
            },
        )
    }

    /**
     * Exactly one of the third and fourth arguments is non-null. createEntryDataObject() gives
     * (1000, 2000, 0, null, null), while passing a method m gives (1000, 2000, null, m, null). The
     * last argument is always null.
     */
    fun createEntryDataObject(
        externalPaymentMethod: PosExternalPaymentMethod? = null,
    ): GiftCardPurchaseStatusViewModel.EntryDataObject =
        GiftCardPurchaseStatusViewModel.EntryDataObject(
            1000,
            2000,
            if (externalPaymentMethod == null) 0 else null,
            externalPaymentMethod,
            null,
        )
}
