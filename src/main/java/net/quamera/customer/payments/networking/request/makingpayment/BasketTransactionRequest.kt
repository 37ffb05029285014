/*
 * Retrofit endpoint that fetches the client secret of a basket, inserting the basket id into the
 * URL path.
 */
package net.quamera.customer.payments.networking.request.makingpayment

import net.quamera.customer.payments.networking.response.makingpayment.BasketTransactionClientSecretResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BasketTransactionRequest {

    /**
     * The id is URL-encoded when it is substituted.
     */
    @GET("me/payments/baskets/{basket_id}/client_secret/")
    fun getClientSecret(@Path("basket_id") basketId: String): Call<BasketTransactionClientSecretResponse>

}
