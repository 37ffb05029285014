/*
 * Declares a GET for search hints tied to query focus. gender is always sent, while a null
 * category or limit is left out of the query string.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.FocusOnQueryHintsResponse
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FocusOnQueryHintsRequest {

    @GET("search/focus_on_query/")
    fun get(@Query("gender") gender: Gender, @Query("category") category: Int?, @Query("limit") limit: Int?): Call<FocusOnQueryHintsResponse>

}
