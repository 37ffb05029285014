/*
 * Describes the JSON body of the reverse-geocode response for Gson. Keys are bound through
 * SerializedName, and every field is nullable with a null default, so missing keys stay null.
 */
package net.quamera.customer.features.geocoding.impl.data.model

import com.google.gson.annotations.SerializedName

data class GeocodedLocationDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("zip")
    val zipCode: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
)
