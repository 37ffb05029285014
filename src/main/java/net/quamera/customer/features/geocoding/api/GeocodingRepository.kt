/*
 * Defines a suspending reverse-geocoding lookup from coordinates to a location whose fields may
 * each be null.
 */
package net.quamera.customer.features.geocoding.api

import net.quamera.customer.features.geocoding.api.model.GeocodedLocation
import net.quamera.shared.location.api.model.Coordinates

interface GeocodingRepository {

    /**
     * Resolves [coordinates] into a human-readable location.
     */
    suspend fun reverseGeocode(coordinates: Coordinates): GeocodedLocation
}
