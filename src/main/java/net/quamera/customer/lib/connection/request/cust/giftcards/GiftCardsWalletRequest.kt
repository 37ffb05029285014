/*
 * Declares Retrofit GETs for the voucher wallet under me/: a paged list, and the details of one
 * voucher by id.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards

import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardsWalletGiftCardDetailsResponse
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardsWalletGiftCardsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GiftCardsWalletRequest {

    /**
     * Callers may omit archived; the default false still sends archive=false rather than dropping
     * the parameter.
     */
    @GET("me/vouchers_wallet/")
    fun getGiftCards(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("archive") archived: Boolean = false,
    ): Call<GiftCardsWalletGiftCardsResponse>

    @GET("me/vouchers_wallet/{id}/")
    fun getGiftCard(
        @Path("id") id: Int
    ): Call<GiftCardsWalletGiftCardDetailsResponse>

}
