/*
 * Declares the galleries GET, whose fixed flags ask for no thumbnails and for markdown. gallery is
 * always sent, each null argument is dropped from the query string, and categoryIds is passed as
 * one prebuilt string.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.GalleryResponse
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GalleryRequest {

    @GET("my_quamera/galleries/?no_thumbs=true&with_markdown=1")
    fun get(
        @Query("geo_location") geoLocation: String?,
        @Query("gender") gender: Gender?,
        @Query("galleries") gallery: Int,
        @Query("categories_ids") categoryIds: String?,
    ): Call<GalleryResponse>

}
