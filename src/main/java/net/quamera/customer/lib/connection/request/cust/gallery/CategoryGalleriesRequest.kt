/*
 * Declares one Retrofit GET returning CategoryGalleriesResponse from
 * my_quamera/category_galleries/.
 */
package net.quamera.customer.lib.connection.request.cust.gallery

import net.quamera.customer.lib.connection.response.cust.gallery.CategoryGalleriesResponse
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit2 request definition used for retrieving category galleries from specified location.
 */
interface CategoryGalleriesRequest {

    /**
     * categoryId is a non-null Int and always sent, while geo_location and gender are dropped from
     * the URL when null.
     */
    @GET("my_quamera/category_galleries/")
    fun get(
        @Query("category_id") categoryId: Int,
        @Query("geo_location") geoLocation: String?,
        @Query("gender") gender: Gender?
    ): Call<CategoryGalleriesResponse>
}
