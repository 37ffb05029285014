/*
 * Declares a Retrofit call that fetches the data privacy details of one business by id.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.DataPrivacyResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DataPrivacyRequest {

    @GET("businesses/{id}/data_privacy/")
    fun get(@Path("id") id: Int): Call<DataPrivacyResponse>
}
