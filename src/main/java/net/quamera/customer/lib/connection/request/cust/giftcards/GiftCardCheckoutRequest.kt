/*
 * Declares a Retrofit POST for voucher checkout at a business, sending VoucherCheckoutParams as
 * the serialized body.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards

import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardCheckoutResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherCheckoutParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface GiftCardCheckoutRequest {
    @POST("businesses/{business_id}/voucher_checkout/")
    fun post(
        @Path("business_id") businessId: Int,
        @Body voucherCheckoutParams: VoucherCheckoutParams,
        @Header("X-nethone-attempt-reference") nethoneAttemptReference: String?
    ): Call<GiftCardCheckoutResponse>
}
