/*
 * Fetches the gift card list with a GET, optionally narrowed by a view_mode query.
 */
package net.quamera.customer.lib.connection.request.cust.booksygiftcards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsWalletResponse
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsViewMode

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsWalletRequest {

    /**
     * viewMode defaults to null, and Retrofit omits null query parameters, so a call without it
     * requests gift_cards/list/ with no query. Otherwise the enum becomes a string, by default
     * through its toString.
     */
    @GET("gift_cards/list/")
    fun get(@Query("view_mode") viewMode: QuameraGiftCardsViewMode? = null): Call<QuameraGiftCardsWalletResponse>

}
