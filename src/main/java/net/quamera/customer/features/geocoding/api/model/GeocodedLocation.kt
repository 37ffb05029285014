/*
 * Holds the location details from reverse geocoding; each field is nullable, so any of them may be
 * missing.
 */
package net.quamera.customer.features.geocoding.api.model

data class GeocodedLocation(
    val label: String?,
    val city: String?,
    val address: String?,
    val zipCode: String?,
    val countryCode: String?,
)
