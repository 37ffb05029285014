/*
 * Wraps the recent locations list under the locations JSON key for Gson.
 */
package net.quamera.customer.features.searchhub.impl.where.data.model.recent

import com.google.gson.annotations.SerializedName

data class RecentLocationsDto(
    @SerializedName("locations")
    val locations: List<RecentLocationDto>? = null,
)
