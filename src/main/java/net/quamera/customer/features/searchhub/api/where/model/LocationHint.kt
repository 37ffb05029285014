/*
 * Location suggestion with all fields nullable; unlike Location, its locationId is a String.
 */
package net.quamera.customer.features.searchhub.api.where.model

data class LocationHint(
    val hint: String?,
    val locationId: String?,
    val label: String?,
    val formattedAddress: String?,
)
