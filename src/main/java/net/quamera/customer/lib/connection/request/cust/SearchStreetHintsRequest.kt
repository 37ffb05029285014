/*
 * Declares two street-hint GETs on the same advanced path. Both send query together with onlyCity
 * and onlyZip as integer flags.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchStreetHintsRequest {

    @GET("search/street_hints/?advanced=true")
    fun get(
            @Query("query") query: String,
            @Query("only_city") onlyCity: Int,
            @Query("only_zip") onlyZip: Int,
    ): Call<SearchStreetHintsResponse>

    /**
     * This is the same request as get, plus coordinates. A null latitude or longitude is dropped
     * from the query, so passing both as null produces the same URL as get.
     */
    @GET("search/street_hints/?advanced=true")
    fun getWithLocation(
            @Query("query") query: String,
            @Query("only_city") onlyCity: Int,
            @Query("only_zip") onlyZip: Int,
            @Query("lat") latitude: Double?,
            @Query("lon") longitude: Double?,
    ): Call<SearchStreetHintsResponse>
}
