/*
 * Declares a paged GET for a service's addons. Both ids fill path segments, and page with perPage
 * selects the slice. All four arguments are required non-null values.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.GetAddonsForServiceResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetAddonsForServiceRequest {

    @GET("me/businesses/{business_id}/services/{service_id}/addons/")
    fun get(
        @Path("business_id") businessId: Int,
        @Path("service_id") serviceId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<GetAddonsForServiceResponse>
}
