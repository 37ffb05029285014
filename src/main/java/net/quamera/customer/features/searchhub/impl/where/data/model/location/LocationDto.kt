/*
 * Gson model of an id and name; an absent id reads as 0.
 */
package net.quamera.customer.features.searchhub.impl.where.data.model.location

import com.google.gson.annotations.SerializedName

internal data class LocationDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
)
