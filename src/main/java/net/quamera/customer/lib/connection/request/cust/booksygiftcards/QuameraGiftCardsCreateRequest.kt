/*
 * Posts QuameraGiftCardsCreateParams to the gift card create path and parses
 * QuameraGiftCardsCreateResponse. The body is serialized by the configured Retrofit converter, and
 * both types come from the business data package rather than the cust one.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsCreateParams
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsCreateResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsCreateRequest {
    @POST("gift_cards/create/")
    fun post(@Body createParams: QuameraGiftCardsCreateParams): Call<QuameraGiftCardsCreateResponse>
}
