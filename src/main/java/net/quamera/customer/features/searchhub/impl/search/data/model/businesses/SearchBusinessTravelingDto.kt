/*
 * Single traveling_only flag read by Gson; false when the key is missing.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

internal data class SearchBusinessTravelingDto(
    @SerializedName("traveling_only")
    val travelingOnly: Boolean = false,
)
