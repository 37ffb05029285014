/*
 * Declares the reverse-geocoding HTTP endpoint. The DI module creates its implementation from
 * Retrofit, and the annotation tags it with the UTILS microservice type.
 */
package net.quamera.customer.features.geocoding.impl.data

import net.quamera.customer.features.geocoding.impl.data.model.GeocodedLocationDto
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType

import retrofit2.http.GET
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.UTILS)
interface GeocodingService {
    /**
     * The decoder value is fixed in the relative URL. Retrofit appends latitude and longitude
     * after it as further query parameters.
     */
    @GET("utils/reverse_geocode/?decoder=here")
    suspend fun reverseGeocode(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): GeocodedLocationDto
}
