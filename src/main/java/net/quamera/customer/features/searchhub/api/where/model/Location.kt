/*
 * Resolved location; every field, including coordinates and bounding area, is nullable, so callers
 * must handle each one being absent.
 */
package net.quamera.customer.features.searchhub.api.where.model

import net.quamera.shared.location.api.model.Coordinates

data class Location(
    val locationId: Int?,
    val locationName: String?,
    val label: String?,
    val coordinates: Coordinates?,
    val area: BoundingBox?,
)
