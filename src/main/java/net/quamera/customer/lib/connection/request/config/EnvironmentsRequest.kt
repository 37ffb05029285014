/*
 * Declares a Retrofit call that lists environments, routed under the same CONFIG service type as
 * ConfigRequest.
 */
package net.quamera.customer.lib.connection.request.config

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.data.config.EnvironmentsResponse
import retrofit2.Call
import retrofit2.http.GET

@Microservice(microserviceType = MicroserviceType.CONFIG)
interface EnvironmentsRequest {

    /**
     * Takes no parameters; the whole request is the fixed route path.
     */
    @GET("route/environments/")
    fun get(): Call<EnvironmentsResponse>
}
