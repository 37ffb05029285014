/*
 * Declares adding and removing a staffer bookmark. Both calls hit the same path with the staffer
 * id, and only the HTTP verb, PUT or DELETE, decides which one happens.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface StafferBookmarkRequest {

    @PUT("me/resource_bookmarks/{id}/")
    fun addStafferBookmark(@Path("id") stafferId: Int): Call<EmptyResponse>

    @DELETE("me/resource_bookmarks/{id}/")
    fun removeStafferBookmark(@Path("id") stafferId: Int): Call<EmptyResponse>
}
