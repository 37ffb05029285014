package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.bookmarks.BookmarksResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BookmarksRequest {

    /**
     * One page of the customer's bookmarked businesses, with their total count.
     */
    @GET("me/bookmarks/?no_thumbs=true")
    fun getBookmarks(
        @Query("businesses_page") page: Int,
        @Query("businesses_per_page") perPage: Int
    ): Call<BookmarksResponse>
}
