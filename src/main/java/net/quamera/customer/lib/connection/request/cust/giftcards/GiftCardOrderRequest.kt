/*
 * Declares a Retrofit POST placing a voucher order for a business under me/, with
 * VoucherOrderParams as the body and an EmptyResponse reply.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherOrderParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface GiftCardOrderRequest {

    @POST("me/businesses/{id}/voucher_order/")
    fun post(
        @Path("id") businessId: Int,
        @Body params: VoucherOrderParams
    ): Call<EmptyResponse>

}
