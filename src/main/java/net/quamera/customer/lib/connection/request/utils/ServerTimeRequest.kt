/*
 * Retrofit endpoint that reads the server's current time from the utilities microservice and
 * returns it as a ServerTimeResponse.
 */
package net.quamera.customer.lib.connection.request.utils

import retrofit2.http.GET
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.utils.ServerTimeResponse
import retrofit2.Call

@Microservice(microserviceType = MicroserviceType.UTILS)
interface ServerTimeRequest {

    /**
     * Relative path with a trailing slash that Retrofit resolves against the base URL; no request
     * goes out until the returned Call is executed or enqueued.
     */
    @GET("routing/server_time/")
    fun get(): Call<ServerTimeResponse>
}
