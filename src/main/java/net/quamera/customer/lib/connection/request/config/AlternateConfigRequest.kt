/*
 * Declares a Retrofit call that fetches a Config from the alternate config service, adding a fixed
 * elearning version to the query.
 */
package net.quamera.customer.lib.connection.request.config

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.data.config.Config
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.ALTERNATE_CONFIG)
interface AlternateConfigRequest {

    /**
     * Retrofit appends country after the fixed elearning_version; a null country is left out of
     * the query.
     */
    @GET("config/?elearning_version=3")
    fun get(@Query("country") country: String?): Call<Config>
}
