package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

/**
 * Request body for the categories-faceting endpoint.
 *
 * [locationGeo] is the nested geo location shape, hence [FacetingLocationGeoDto].
 */
internal data class FacetingCategoryRequestDto(
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("category")
    val categories: List<Int>? = null,
    @SerializedName("location_id")
    val locationId: Int? = null,
    @SerializedName("location_geo")
    val locationGeo: FacetingLocationGeoDto? = null,
)
