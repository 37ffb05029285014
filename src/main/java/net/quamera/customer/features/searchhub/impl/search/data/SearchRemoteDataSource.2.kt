package net.quamera.customer.features.searchhub.impl.search.data

import net.quamera.customer.features.searchhub.impl.search.data.model.businesses.FacetingLocationGeoDto
import net.quamera.shared.location.api.model.Coordinates

private fun Coordinates.toFacetingLocationGeo(): FacetingLocationGeoDto =
    FacetingLocationGeoDto(
        latitude = latitude,
        longitude = longitude,
    )

private const val ByIdsSortOrder = "by_ids"

/**
 * false maps to null so Retrofit leaves the parameter out, and true is sent as 1.
 */
private fun Boolean.toQueryFlag(): Int? =
    if (this) 1 else null
