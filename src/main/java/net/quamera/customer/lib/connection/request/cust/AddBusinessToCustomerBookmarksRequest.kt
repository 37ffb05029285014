/*
 * Retrofit endpoint that PUTs the given Source as the JSON body to me/bookmarks/{id}/, using the
 * business id as the path segment, and expects an EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.Source
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddBusinessToCustomerBookmarksRequest {
    @PUT("me/bookmarks/{id}/")
    fun put(
        @Path("id") businessId: Int,
        @Body source: Source,
    ): Call<EmptyResponse>
}
