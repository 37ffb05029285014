/*
 * Copies a Location into SearchLocation.Manual field for field; unlike the cached-location mapper,
 * it applies no 0-id or label fallback.
 */
package net.quamera.customer.features.searchhub.impl.search.data.location

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.where.model.Location

internal fun Location.toSearchLocationManual(): SearchLocation.Manual =
    SearchLocation.Manual(
        locationId = locationId,
        locationName = locationName,
        label = label,
        coordinates = coordinates,
        area = area,
    )
