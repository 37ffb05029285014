/*
 * Implements the public geocoding repository by forwarding each reverse-geocode request straight
 * to the remote data source. There is no caching or fallback, so every call reaches the service.
 */
package net.quamera.customer.features.geocoding.impl.data

import javax.inject.Inject

import net.quamera.customer.features.geocoding.api.GeocodingRepository
import net.quamera.customer.features.geocoding.api.model.GeocodedLocation
import net.quamera.shared.location.api.model.Coordinates

class RealGeocodingRepository @Inject constructor(
    private val remoteDataSource: GeocodingRemoteDataSource,
) : GeocodingRepository {
    override suspend fun reverseGeocode(coordinates: Coordinates): GeocodedLocation {
        return remoteDataSource.reverseGeocode(coordinates)
    }
}
