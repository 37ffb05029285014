/*
 * Retrofit endpoints that fetch street hints and resolve a query or hint id into a location.
 */
package net.quamera.customer.features.searchhub.impl.where.data

import net.quamera.customer.features.searchhub.impl.where.data.model.hints.StreetHintsResponseDto
import net.quamera.customer.features.searchhub.impl.where.data.model.location.LocationResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

internal interface LocationHintService {

    /**
     * City-only and zip-only filters default to 0. A null lat or lon is left out of the query
     * string.
     */
    @GET("search/street_hints/?advanced=true")
    suspend fun getHints(
        @Query("query") query: String,
        @Query("only_city") onlyCity: Int = 0,
        @Query("only_zip") onlyZip: Int = 0,
        @Query("lat") lat: Double? = null,
        @Query("lon") lon: Double? = null,
    ): StreetHintsResponseDto

    /**
     * A null locationId is left out of the URL, so only the query text is sent.
     */
    @GET("search/street_hints/resolve/?bbox_compatible=1")
    suspend fun getLocation(
        @Query("query") query: String,
        @Query("location_id") locationId: String?,
    ): LocationResponseDto
}
