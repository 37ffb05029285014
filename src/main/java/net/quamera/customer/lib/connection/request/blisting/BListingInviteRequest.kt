/*
 * Retrofit endpoint that POSTs to b_listing/{id}/invite/ with the business id in the path and
 * expects an EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.blisting

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface BListingInviteRequest {
    @POST("b_listing/{id}/invite/")
    fun post(
        @Path("id") businessId: Int,
    ): Call<EmptyResponse>
}
