/*
 * Maps the response DTO onto GeocodedLocation without changing any value. The arguments are
 * positional, so their order must follow that constructor.
 */
package net.quamera.customer.features.geocoding.impl.data.model

import net.quamera.customer.features.geocoding.api.model.GeocodedLocation

fun GeocodedLocationDto.toDomain(): GeocodedLocation {
    return GeocodedLocation(
        label,
        city,
        address,
        zipCode,
        countryCode
    )
}
