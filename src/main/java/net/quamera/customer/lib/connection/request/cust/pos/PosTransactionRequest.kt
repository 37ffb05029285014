/*
 * Declares Retrofit calls for POS transactions and basket payments. Reads cover a single
 * transaction, its last receipt, or a filtered page of transactions. Writes post an action, email
 * a receipt, or cancel or make a basket payment. Transactions are keyed by an Int id, while basket
 * payments use a String id. postTransactionAction returns TransactionResponse, the same type that
 * getPosTransaction reads.
 */
package net.quamera.customer.lib.connection.request.cust.pos

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.PosTransactionsResponse
import net.quamera.customer.lib.connection.response.cust.TransactionResponse
import net.quamera.customer.lib.connection.response.cust.pos.CancelBasketPaymentResponse
import net.quamera.customer.lib.connection.response.cust.pos.MakeBasketPaymentResponse
import net.quamera.customer.lib.connection.response.cust.pos.PosTransactionLastReceiptResponse
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.pos.MakeBasketPaymentParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PosTransactionRequest {

    @GET("me/transactions/{id}/last_receipt/")
    fun getLastReceipt(@Path(value = "id") id: Int): Call<PosTransactionLastReceiptResponse>

    @GET("me/transactions/{id}/")
    fun getPosTransaction(@Path(value = "id") transactionId: Int): Call<TransactionResponse>

    /**
     * Only page and perPage are required, and every filter defaults to null, which Retrofit leaves
     * out; getPosTransactions(1, 20, bookingId = 7) requests
     * me/transactions/?page=1&per_page=20&booking_id=7.
     */
    @GET("me/transactions/")
    fun getPosTransactions(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("booking_id") bookingId: Int? = null,
        @Query("transaction_type") posTransactionType: PosTransactionType? = null,
        @Query("status_type") posTransactionStatusType: PosTransactionStatusType? = null,
        @Query("query") searchQuery: String? = null,
    ): Call<PosTransactionsResponse>

    /**
     * params is sent as the body through the converter Retrofit is built with, and the reply is
     * read as the transaction itself.
     */
    @POST("me/transactions/{id}/action/")
    fun postTransactionAction(
        @Path(value = "id") id: Int,
        @Body params: PosTransactionActionParams
    ): Call<TransactionResponse>

    /**
     * The EmailParams body names the address the receipt goes to, and the reply is typed only as
     * EmptyResponse.
     */
    @POST("me/transactions/{id}/send_receipt/")
    fun sendReceipt(
        @Path(value = "id") transactionId: Int,
        @Body email: EmailParams
    ): Call<EmptyResponse>

    /**
     * The String basket payment id is URL-encoded into the path, and the same id also keys
     * makeBasketPayment.
     */
    @POST("me/payments/basket_payment/{basket_payment_id}/cancel/")
    fun cancelBasketPayment(@Path(value = "basket_payment_id") basketPaymentId: String): Call<CancelBasketPaymentResponse>

    @Throws(ShouldNotBeCalledException::class)
    @POST("me/payments/basket_payment/{basket_payment_id}/make_payment/")
    fun makeBasketPayment(
        @Path(value = "basket_payment_id") basketPaymentId: String,
        @Body params: MakeBasketPaymentParams
    ): Call<MakeBasketPaymentResponse>
}
