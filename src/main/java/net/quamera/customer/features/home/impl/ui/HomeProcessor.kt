package net.quamera.customer.features.home.impl.ui

import net.quamera.shared.location.api.model.LocationStatus
import net.quamera.shared.location.api.model.toGeoString

/**
 * Only Available carries coordinates, so it is the only case that yields a geo string.
 */
private fun LocationStatus.toGeoLocation(): String? =
    when (this) {
        is LocationStatus.Available -> toGeoString(coordinates)
        // Unavailable and failed lookups both give null, which callers cannot tell apart.
        LocationStatus.Unavailable, is LocationStatus.Error -> null
    }
