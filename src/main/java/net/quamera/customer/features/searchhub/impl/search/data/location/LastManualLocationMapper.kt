/*
 * Converts between the cached LastManualLocation record and SearchLocation.Manual in both
 * directions, so that a manually chosen location can be saved and restored. The cached form marks
 * a missing id with 0 and keeps nullable coordinate and box fields. The search form uses a null id
 * and holds only complete coordinate or box objects. When reading, the private helpers turn a
 * partly filled coordinate or box into null.
 */
package net.quamera.customer.features.searchhub.impl.search.data.location

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.lib.data.LastManualLocation
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.shared.location.api.model.Coordinates

/**
 * A stored id of 0 becomes null, so 0 never counts as a real id. The label falls back to
 * locationName when none was cached.
 */
internal fun LastManualLocation.toSearchLocationManual(): SearchLocation.Manual =
    SearchLocation.Manual(
        locationId = locationId.takeIf { it != 0 },
        locationName = locationName,
        label = locationLabel ?: locationName,
        coordinates = coordinate?.toCoordinates(),
        area = boundingBox?.toDomainBoundingBox(),
    )

/**
 * A null id is written as 0, so an absent id is stored as 0 and read back as null.
 */
internal fun SearchLocation.Manual.toLastManualLocation(): LastManualLocation =
    LastManualLocation(
        coordinate = coordinates?.toCoordinate(),
        locationId = locationId ?: 0,
        locationName = locationName,
        boundingBox = area?.toLegacyBoundingBox(),
        locationLabel = label,
    )

/**
 * Returns null unless both latitude and longitude are set, so a half-filled cached coordinate
 * gives no coordinates rather than failing.
 */
private fun Coordinate.toCoordinates(): Coordinates? {
    val lat = latitude ?: return null
    val lng = longitude ?: return null
    return Coordinates(
        latitude = lat,
        longitude = lng,
    )
}

/**
 * All four edges must be present, and one missing edge discards the whole box. The local vals
 * shadow the nullable properties with non-null values.
 */
private fun BoundingBox.toDomainBoundingBox(): net.quamera.customer.features.searchhub.api.where.model.BoundingBox? {
    val north = north ?: return null
    val east = east ?: return null
    val south = south ?: return null
    val west = west ?: return null

    return net.quamera.customer.features.searchhub.api.where.model.BoundingBox(
        north = north,
        east = east,
        south = south,
        west = west,
    )
}

private fun Coordinates.toCoordinate(): Coordinate =
    Coordinate(
        latitude = latitude,
        longitude = longitude,
    )

/**
 * Writing needs no checks: every edge is copied across unchanged.
 */
private fun net.quamera.customer.features.searchhub.api.where.model.BoundingBox.toLegacyBoundingBox(): BoundingBox =
    BoundingBox(
        north = north,
        east = east,
        south = south,
        west = west,
    )
