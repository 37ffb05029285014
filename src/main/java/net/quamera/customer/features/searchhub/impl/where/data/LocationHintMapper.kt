/*
 * Extension mappers that turn hint-list and resolve responses into domain models. They drop
 * incomplete geometry to null instead of failing.
 */
package net.quamera.customer.features.searchhub.impl.where.data

import net.quamera.customer.features.searchhub.api.where.model.BoundingBox
import net.quamera.customer.features.searchhub.api.where.model.Location
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.customer.features.searchhub.impl.where.data.model.hints.StreetHintsResponseDto
import net.quamera.customer.features.searchhub.impl.where.data.model.location.LocationResponseDto
import net.quamera.shared.location.api.model.Coordinates

/**
 * A missing hints list maps to an empty list, never to null.
 */
internal fun StreetHintsResponseDto.toDomain(): List<LocationHint> = hints
    ?.map { LocationHint(it.hint, it.locationId, it.label, it.formattedAddress) }
    ?: emptyList()

internal fun LocationResponseDto.toDomain(query: String): Location {
    // Coordinates are kept only when the server flags them for search and both latitude and
    // longitude are present. Otherwise they are null.
    val coordinates = match
        ?.takeIf { it.passLocationGeoToSearch && it.latitude != null && it.longitude != null }
        ?.run { Coordinates(latitude!!, longitude!!) }

    // The box is built only when all four edges are present. For example, a null west edge drops
    // the whole box.
    val boundingBox = match
        ?.boundingBox
        ?.takeIf { it.north != null && it.east != null && it.south != null && it.west != null }
        ?.run { BoundingBox(north!!, east!!, south!!, west!!) }

    // The raw query becomes the name only when no location came back. When a location is present,
    // its id is used and the name is null.
    return Location(
        locationId = location?.id,
        locationName = query.takeIf { location == null },
        label = fullLabel,
        coordinates = coordinates,
        area = boundingBox,
    )
}
