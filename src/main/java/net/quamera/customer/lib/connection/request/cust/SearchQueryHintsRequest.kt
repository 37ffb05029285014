/*
 * Declares a GET of search hints for typed text, with venues included by a fixed flag. text and
 * gender are always sent, while a null locationId or locationGeo is omitted.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.SearchQueryHintsResponse
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchQueryHintsRequest {

    @GET("search/modern_query_hints/?include_venues=1")
    fun get(
            @Query("text") text: String,
            @Query("gender") gender: Gender,
            @Query("location_id") locationId: Int?,
            @Query("location_geo") locationGeo: String?,
    ): Call<SearchQueryHintsResponse>
}
