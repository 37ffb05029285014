/*
 * Retrofit call that fetches the gift card configuration, tagged with the QUAMERA_GIFT_CARDS
 * microservice type.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import retrofit2.Call

import retrofit2.http.GET

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsConfigResponse

/**
 * The annotation tags this interface with the QUAMERA_GIFT_CARDS microservice type.
 */
@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardRequest {

    /**
     * It takes no arguments, and the relative path resolves against the base URL of the Retrofit
     * instance that creates it.
     */
    @GET("gift_card_config/")
    fun get(): Call<QuameraGiftCardsConfigResponse>
}
