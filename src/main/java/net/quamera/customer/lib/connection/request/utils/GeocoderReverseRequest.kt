/*
 * Reverse-geocodes a latitude and longitude into a GeocoderReverseResponse through the UTILS
 * microservice. get takes the decoder name from the caller, while getWithHereDecoder fixes it in
 * the URL.
 */
package net.quamera.customer.lib.connection.request.utils

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.UTILS)
interface GeocoderReverseRequest {
    @GET("utils/reverse_geocode/")
    fun get(
        @Query("latitude") lat: Double,
        @Query("longitude") lng: Double,
        @Query("decoder") decoder: String
    ): Call<GeocoderReverseResponse>

    /**
     * The fixed decoder value sits in the relative URL, and Retrofit appends latitude and
     * longitude after it as further query parameters.
     */
    @GET("utils/reverse_geocode/?decoder=here")
    fun getWithHereDecoder(
        @Query("latitude") lat: Double,
        @Query("longitude") lng: Double,
    ): Call<GeocoderReverseResponse>
}
