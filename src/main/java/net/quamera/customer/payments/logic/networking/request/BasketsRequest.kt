/*
 * Retrofit service for basket endpoints: it looks up a basket's appointment id, pays a basket
 * payment, and reads or changes a basket's tip. Each method returns an unexecuted Retrofit Call,
 * so the caller chooses whether to run it synchronously or enqueue it. The interface keeps no
 * state, and its relative paths resolve against the base URL of the Retrofit instance that builds
 * it.
 */
package net.quamera.customer.payments.logic.networking.request

import net.quamera.customer.lib.connection.response.cust.pos.MakeBasketPaymentResponse
import net.quamera.customer.payments.logic.networking.data.MakeBasketPaymentParams
import net.quamera.customer.payments.logic.networking.data.tip.UpdateTipParams
import net.quamera.customer.payments.logic.networking.response.BasketAppointmentIdResponse
import net.quamera.customer.payments.logic.networking.response.BasketTipsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BasketsRequest {

    @GET("me/payments/baskets/{basket_id}/analytics/")
    fun getBasketAppointmentId(
        @Path("basket_id") basketId: String,
    ): Call<BasketAppointmentIdResponse>

    /**
     * Unlike the other endpoints, this one is keyed by a basket payment id rather than a basket
     * id, and it also sends the attempt reference as a request header.
     */
    @POST("me/payments/basket_payment/{basket_payment_id}/make_payment/")
    fun makeBasketPayment(
        @Path("basket_payment_id") basketPaymentId: String,
        @Body params: MakeBasketPaymentParams,
        @Header("X-nethone-attempt-reference") nethoneAttemptReference: String,
    ): Call<MakeBasketPaymentResponse>

    @GET("me/payments/baskets/{basket_id}/tips/")
    fun getTips(
        @Path("basket_id") basketId: String,
    ): Call<BasketTipsResponse>

    /**
     * Same path as getTips and the same response type, so the reply to an update can be read
     * exactly like a fresh read of the tips.
     */
    @PUT("me/payments/baskets/{basket_id}/tips/")
    fun updateTip(
        @Path("basket_id") basketId: String,
        @Body params: UpdateTipParams,
    ): Call<BasketTipsResponse>

}
