/*
 * Converts recent locations between the Gson model and the domain LocationHint, copying the same
 * four fields one to one in each direction.
 */
package net.quamera.customer.features.searchhub.impl.where.data.model.recent

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

/**
 * A missing locations list yields an empty list rather than null, so callers never handle null
 * here.
 */
internal fun RecentLocationsDto.toDomain(): List<LocationHint> =
    locations?.map {
        LocationHint(
            hint = it.hint,
            locationId = it.locationId,
            label = it.label,
            formattedAddress = it.formattedAddress,
        )
    } ?: emptyList()

internal fun List<LocationHint>?.toDto(): RecentLocationsDto =
    RecentLocationsDto(
        locations = this?.map {
            RecentLocationDto(
                hint = it.hint,
                locationId = it.locationId,
                label = it.label,
                formattedAddress = it.formattedAddress,
            )
        },
    )
