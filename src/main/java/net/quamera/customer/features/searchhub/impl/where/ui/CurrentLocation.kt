/*
 * Models whether the current location is known: Available carries coordinates with a display
 * label, while Unavailable carries nothing.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.shared.location.api.model.Coordinates

sealed interface CurrentLocation {

    data class Available(
        val coordinates: Coordinates,
        val label: String,
    ) : CurrentLocation

    data object Unavailable : CurrentLocation
}
