/*
 * Reads the gift card attention getter with a parameterless GET. The reply type,
 * PaymentsAttentionGetterResponse, is reused from the payments package, and the interface carries
 * the QUAMERA_GIFT_CARDS Microservice annotation.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.payments.PaymentsAttentionGetterResponse

import retrofit2.Call
import retrofit2.http.GET

@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsAttentionGetterRequest {

    @GET("attention_getter/")
    fun get(): Call<PaymentsAttentionGetterResponse>

}
