/*
 * Declares Retrofit GETs for a business's voucher templates: a paged list, and a single template
 * picked by template id.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards

import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardResponse
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GiftCardsRequest {

    @GET("me/businesses/{id}/voucher_templates/{template_id}/")
    fun getGiftCard(
        @Path("id") businessId: Int,
        @Path("template_id") templateId: Int
    ): Call<GiftCardResponse>

    /**
     * Both paging values are non-null Ints, so page and per_page are always sent.
     */
    @GET("me/businesses/{id}/voucher_templates/")
    fun getGiftCards(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<GiftCardsResponse>
}
