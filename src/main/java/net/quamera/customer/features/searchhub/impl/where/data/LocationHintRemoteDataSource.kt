/*
 * Thin remote layer that calls the Retrofit service and maps each response to domain models.
 * Network or HTTP errors propagate to the caller as exceptions.
 */
package net.quamera.customer.features.searchhub.impl.where.data

import javax.inject.Inject
import net.quamera.customer.features.searchhub.api.where.model.Location
import net.quamera.customer.features.searchhub.api.where.model.LocationHint

internal class LocationHintRemoteDataSource @Inject constructor(
    private val locationHintService: LocationHintService,
) {

    suspend fun getHints(
        query: String,
        lat: Double?,
        lon: Double?,
    ): List<LocationHint> {
        return locationHintService
            .getHints(query, lat = lat, lon = lon)
            .toDomain()
    }

    /**
     * The query also goes to the mapper, which uses it as the name when no location resolves.
     */
    suspend fun getLocation(
        query: String,
        locationId: String?,
    ): Location {
        return locationHintService
            .getLocation(query, locationId)
            .toDomain(query)
    }
}
