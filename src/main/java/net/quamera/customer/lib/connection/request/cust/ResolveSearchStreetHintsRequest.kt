/*
 * Declares a GET on the street-hint resolve path, with a fixed bbox compatibility flag. query is
 * always sent, and a null locationId is left out of the query string.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ResolveSearchStreetHintsRequest {

    @GET("search/street_hints/resolve/?bbox_compatible=1")
    fun get(@Query("query") query: String, @Query("location_id") locationId: String?): Call<ResolveSearchStreetHintsResponse>

}
