/*
 * Copies a location's id, name, label, coordinates and area field for field into a manual search
 * location, changing no values.
 */
package net.quamera.customer.features.assistant.impl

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
