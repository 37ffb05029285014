package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.ServicePhotosResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ServicePhotosRequest {

    /**
     * One page of the photos of a business's services, with their total count.
     */
    @GET("businesses/{id}/service_photos/")
    fun get(@Path("id") businessId: Int, @Query("page") page: Int, @Query("per_page") perPage: Int): Call<ServicePhotosResponse>
}
