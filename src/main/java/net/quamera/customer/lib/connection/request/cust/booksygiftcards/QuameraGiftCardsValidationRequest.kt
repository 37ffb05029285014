/*
 * Sends QuameraGiftCardsValidationParams in a POST body to the validate path and returns
 * QuameraGiftCardsValidationResponse. There are no path or query parameters, so everything the
 * server checks travels in that body.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsValidationResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsValidationParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Shares the QUAMERA_GIFT_CARDS Microservice annotation with the other gift card interfaces.
 */
@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsValidationRequest {
    @POST("gift_cards/validate/")
    fun postValidate(@Body quameraGiftCardsValidationParams: QuameraGiftCardsValidationParams): Call<QuameraGiftCardsValidationResponse>
}
