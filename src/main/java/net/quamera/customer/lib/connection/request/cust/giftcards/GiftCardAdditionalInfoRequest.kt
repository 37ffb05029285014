/*
 * Declares one Retrofit GET that fetches voucher additional info for the business whose id fills
 * the path.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards

import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardAdditionalInfoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GiftCardAdditionalInfoRequest {

    @GET("me/businesses/{id}/voucher_additional_info/")
    fun get(@Path("id") businessId: Int): Call<GiftCardAdditionalInfoResponse>

}
