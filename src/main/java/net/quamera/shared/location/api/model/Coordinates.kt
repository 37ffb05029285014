package net.quamera.shared.location.api.model

/**
 * A point on the map in degrees.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
)
