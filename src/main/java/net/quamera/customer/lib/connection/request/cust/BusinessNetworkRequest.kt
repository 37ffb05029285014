/*
 * Declares a Retrofit call that fetches a business network by name.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.BusinessNetworkResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BusinessNetworkRequest {

    @GET("business_network/{name}/")
    fun get(@Path("name") name: String): Call<BusinessNetworkResponse>
}
