/*
 * Renders coordinates as comma-separated latitude and longitude, with no space or rounding.
 */
package net.quamera.shared.location.api.model

fun Coordinates.toGeoString(): String {
    return "$latitude,$longitude"
}
