/*
 * Fetches the details of one gift card through Retrofit, addressing the card by a string id placed
 * in the path.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Marked with the Microservice annotation for QUAMERA_GIFT_CARDS. Its relative path resolves
 * against the base URL of whichever Retrofit instance creates it.
 */
@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardDetailsRequest {

    @GET("gift_cards/details/{gift_card_id}/")
    fun get(
            @Path("gift_card_id") giftCardId: String
    ): Call<QuameraGiftCardDetailsResponse>

}
