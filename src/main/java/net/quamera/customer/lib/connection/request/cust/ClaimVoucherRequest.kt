/*
 * Declares a Retrofit call that claims a voucher for the current customer, identified by a hash in
 * the path.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface ClaimVoucherRequest {

    @POST("me/claim_voucher/{hash}/")
    fun post(@Path("hash") hash: String): Call<EmptyResponse>
}
