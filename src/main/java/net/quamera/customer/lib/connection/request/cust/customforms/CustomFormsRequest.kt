/*
 * Declares a paged Retrofit GET for the consents under me/consents/; page and per_page are always
 * sent since both are non-null Ints.
 */
package net.quamera.customer.lib.connection.request.cust.customforms

import net.quamera.customer.lib.connection.response.cust.CustomFormsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CustomFormsRequest {

    @GET("me/consents/")
    fun get(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Call<CustomFormsResponse>

}
