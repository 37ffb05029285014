/*
 * Declares two Retrofit POSTs on a b_listing entry chosen by id. postClaim sends
 * BListingClaimParams as its body, postInvite sends nothing, and both expect EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust.blisting

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.cust.blisting.BListingClaimParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BListingRequest {

    @POST("b_listing/{id}/claim/")
    fun postClaim(@Path("id") businessId: Int, @Body bListingClaimParams: BListingClaimParams): Call<EmptyResponse>

    @POST("b_listing/{id}/invite/")
    fun postInvite(@Path("id") businessId: Int): Call<EmptyResponse>

}
