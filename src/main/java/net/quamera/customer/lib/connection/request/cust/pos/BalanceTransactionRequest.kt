/*
 * Declares two Retrofit GETs on one balance transaction id: the first reads its status and the
 * second reads its client secret from a sub-path of the same resource.
 */
package net.quamera.customer.lib.connection.request.cust.pos

import net.quamera.customer.lib.connection.response.cust.pos.BalanceTransactionClientSecretResponse
import net.quamera.customer.lib.connection.response.cust.pos.BalanceTransactionStatusResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BalanceTransactionRequest {

    @GET("me/payments/balance_transaction/{balance_transaction_id}/")
    fun get(
        @Path(value = "balance_transaction_id") balanceTransactionId: String
    ): Call<BalanceTransactionStatusResponse>

    /**
     * The id is URL-encoded before it goes into the path, so a slash in it becomes %2F rather than
     * a new path segment.
     */
    @GET("me/payments/balance_transaction/{balance_transaction_id}/client_secret/")
    fun getClientSecret(
        @Path(value = "balance_transaction_id") balanceTransactionId: String
    ): Call<BalanceTransactionClientSecretResponse>
}
