/*
 * Geographic point of a faceting location, read by Gson from its latitude and longitude fields.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

internal data class FacetingLocationGeoDto(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
