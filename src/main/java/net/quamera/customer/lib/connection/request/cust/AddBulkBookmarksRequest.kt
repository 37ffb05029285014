/*
 * Declares a Retrofit call that creates several likes in one request from a BulkBookmark body.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.cust.BulkBookmark
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AddBulkBookmarksRequest {

    @POST("me/likes/bulk_create/")
    fun post(@Body bulkBookmark: BulkBookmark): Call<EmptyResponse>
}
