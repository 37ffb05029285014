/*
 * Declares Retrofit calls that add and remove a business bookmark by business id.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.Source
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface BusinessBookmarkRequest {

    /**
     * Adding sends a Source body, while removing sends only the id in the path.
     */
    @PUT("me/bookmarks/{id}/")
    fun addBusinessBookmark(@Path("id") businessId: Int, @Body source: Source): Call<EmptyResponse>

    @DELETE("me/bookmarks/{id}/")
    fun removeBusinessBookmark(@Path("id") businessId: Int): Call<EmptyResponse>
}
