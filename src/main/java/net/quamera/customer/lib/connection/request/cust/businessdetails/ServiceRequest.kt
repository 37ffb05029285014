package net.quamera.customer.lib.connection.request.cust.businessdetails

import net.quamera.customer.lib.connection.response.cust.businessdetails.ServiceResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit2 request definition used for retrieving info about a single service.
 */
interface ServiceRequest {

    /**
     * Both ids go into the path. Int parameters cannot be null, so both are always required.
     */
    @GET("businesses/{business_id}/service/{service_id}/")
    fun get(
        @Path("business_id") businessId: Int,
        @Path("service_id") serviceId: Int
    ): Call<ServiceResponse>
}
