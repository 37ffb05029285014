/*
 * Loads the gift card configuration with one parameterless GET, parsed into
 * QuameraGiftCardsConfigResponse. The interface carries the QUAMERA_GIFT_CARDS Microservice
 * annotation.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse

import retrofit2.Call
import retrofit2.http.GET

@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsConfigRequest {

    @GET("gift_card_config/")
    fun get(): Call<QuameraGiftCardsConfigResponse>

}
