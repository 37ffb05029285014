package net.quamera.customer.features.geocoding.impl.data

import javax.inject.Inject

import net.quamera.customer.features.geocoding.api.model.GeocodedLocation
import net.quamera.customer.features.geocoding.impl.data.model.toDomain
import net.quamera.shared.location.api.model.Coordinates

class GeocodingRemoteDataSource @Inject constructor(private val service: GeocodingService) {
    /**
     * Errors from the service call are not caught here, so they reach the caller.
     */
    suspend fun reverseGeocode(coordinates: Coordinates): GeocodedLocation {
        val result = service.reverseGeocode(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
        )

        return result.toDomain()
    }
}
