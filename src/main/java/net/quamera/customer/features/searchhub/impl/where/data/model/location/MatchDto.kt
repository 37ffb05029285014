/*
 * Gson model of a match's optional bounding box, coordinates and a flag.
 */
package net.quamera.customer.features.searchhub.impl.where.data.model.location

import com.google.gson.annotations.SerializedName

/**
 * The flag defaults to false when absent; the other fields stay null.
 */
internal data class MatchDto(
    @SerializedName("bounding_box") val boundingBox: BoundingBoxDto? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("pass_location_geo_to_search") val passLocationGeoToSearch: Boolean = false,
)
