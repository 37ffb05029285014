/*
 * Provides a test fake for geocoding whose outcome is set through mutable properties instead of
 * being derived from the coordinates.
 */
package net.quamera.customer.features.geocoding.api.testfixtures

import net.quamera.customer.features.geocoding.api.GeocodingRepository
import net.quamera.customer.features.geocoding.api.model.GeocodedLocation
import net.quamera.shared.location.api.model.Coordinates

/**
 * In-memory [GeocodingRepository] for tests.
 * Returns [result] from [reverseGeocode]; throws [failure] instead when it is non-null.
 */
class FakeGeocodingRepository(
    var result: GeocodedLocation = GeocodedLocation(
        label = null,
        city = null,
        address = null,
        zipCode = null,
        countryCode = null,
    ),
    var failure: Throwable? = null,
) : GeocodingRepository {

    override suspend fun reverseGeocode(coordinates: Coordinates): GeocodedLocation {
        // This check runs first, so a set failure takes priority over result; setting it back to
        // null restores success.
        failure?.let { throw it }
        // The coordinates are ignored here, and by default every field of the returned result is
        // null.
        return result
    }
}
