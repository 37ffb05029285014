/*
 * Retrofit endpoint reading the latest payment status of a basket; the basket id fills the URL
 * path segment.
 */
package net.quamera.customer.payments.networking.request.makingpayment

import net.quamera.customer.payments.networking.response.makingpayment.PaymentStatusResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PaymentStatusRequest {

    @GET("me/payments/baskets/{basket_id}/latest_payment_status/")
    fun get(@Path("basket_id") basketId: String): Call<PaymentStatusResponse>

}
