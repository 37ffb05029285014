/*
 * Holds the screen state that the store starts from and replaces on each change. The defaults
 * describe an empty query with no hints, no recent locations and no known location.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.shared.location.api.model.Coordinates

/**
 * As a data class it is changed by copying, and the ImmutableList fields let Compose treat the
 * lists as stable.
 */
data class WhereState(
    val query: String = "",
    val hints: ImmutableList<LocationHint> = persistentListOf(),
    val recentLocations: ImmutableList<LocationHint> = persistentListOf(),
    val currentLocation: CurrentLocation = CurrentLocation.Unavailable,
    val hintsLoading: Boolean = false,
    val noResults: Boolean = false,
    val isQueryEmpty: Boolean = true,
    val isResolvingHint: Boolean = false,
    val userLocation: Coordinates? = null
)
