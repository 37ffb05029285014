/*
 * Declares a Retrofit service whose one POST sends a gift card code to gift_cards/validate/ as a
 * JSON body and returns a Call typed to EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardCodeParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Request to check if gift card code is valid
 */
@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsCodeRequest {

    /**
     * Retrofit sends nothing until the returned Call is executed or enqueued, and each Call can
     * run only once.
     */
    @POST("gift_cards/validate/")
    fun postValidate(@Body params: QuameraGiftCardCodeParams): Call<EmptyResponse>
}
