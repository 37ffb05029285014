/*
 * Retrofit GET for recommended businesses, sent with gender, the category ids joined into one
 * string and an optional geo location. Retrofit leaves a null location out of the query.
 */
package net.quamera.customer.lib.connection.request.cust

import retrofit2.http.GET
import retrofit2.http.Query

import net.quamera.customer.lib.connection.response.cust.SuggestedBusinessesResponse
import net.quamera.customer.lib.data.cust.Gender

import retrofit2.Call

interface SuggestedBusinessesRequest {

    @GET("my_quamera/recommended_new/")
    fun get(
        @Query("gender") gender: Gender,
        @Query("categories_ids") categoryIds: String,
        @Query("location_geo") locationGeo: String?
    ): Call<SuggestedBusinessesResponse>
}
