/*
 * Declares a Retrofit call that fetches a Config from the config service, with an optional country
 * query.
 */
package net.quamera.customer.lib.connection.request.config

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.data.config.Config
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.CONFIG)
interface ConfigRequest {

    /**
     * Unlike AlternateConfigRequest, no elearning_version is sent; a null country drops the
     * parameter.
     */
    @GET("config/")
    fun get(@Query("country") country: String?): Call<Config>
}
