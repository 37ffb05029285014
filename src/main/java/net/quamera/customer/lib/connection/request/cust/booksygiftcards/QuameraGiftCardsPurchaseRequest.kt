/*
 * Posts QuameraGiftCardsPurchaseParams to the purchase path of one gift card, named by a string
 * id, and parses QuameraGiftCardsPurchaseResponse.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsPurchaseResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsPurchaseParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsPurchaseRequest {
    /**
     * The id fills the path and the params form the body, so a single Call carries both. A Call
     * can run only once, so a retry needs clone().
     */
    @POST("gift_cards/purchase/{gift_card_id}/")
    fun post(@Path("gift_card_id") giftCardId: String,
             @Body purchaseParams: QuameraGiftCardsPurchaseParams): Call<QuameraGiftCardsPurchaseResponse>
}
