/*
 * Models a search location as either a manually chosen place, with optional id, name and area, or
 * a GPS position; every field is nullable.
 */
package net.quamera.customer.features.searchhub.api.search.model

import java.io.Serializable

import net.quamera.customer.features.searchhub.api.where.model.BoundingBox
import net.quamera.shared.location.api.model.Coordinates

/**
 * Sealed, so a when over SearchLocation can cover Manual and Gps without an else branch.
 */
sealed interface SearchLocation : Serializable {

    val coordinates: Coordinates?

    val label: String?

    data class Manual(
        val locationId: Int? = null,
        val locationName: String? = null,
        override val label: String? = null,
        override val coordinates: Coordinates? = null,
        val area: BoundingBox? = null,
    ) : SearchLocation

    data class Gps(
        override val coordinates: Coordinates? = null,
        override val label: String? = null,
    ) : SearchLocation
}
