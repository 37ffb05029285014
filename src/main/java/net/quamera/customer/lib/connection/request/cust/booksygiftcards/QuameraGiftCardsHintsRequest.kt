/*
 * Fetches the gift_card_additional_infos resource with a parameterless GET, parsing it into
 * QuameraGiftCardsHintsResponse. Like the other gift card requests, it is marked with the
 * QUAMERA_GIFT_CARDS Microservice annotation.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsHintsResponse

import retrofit2.Call
import retrofit2.http.GET

@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsHintsRequest {

    @GET("gift_card_additional_infos/")
    fun get(): Call<QuameraGiftCardsHintsResponse>

}
