/*
 * Gson model for a box's four compass-named edges.
 */
package net.quamera.customer.features.searchhub.impl.where.data.model.location

import com.google.gson.annotations.SerializedName

/**
 * An edge absent from the JSON stays null rather than zero.
 */
internal data class BoundingBoxDto(
    @SerializedName("north") val north: Double? = null,
    @SerializedName("east") val east: Double? = null,
    @SerializedName("south") val south: Double? = null,
    @SerializedName("west") val west: Double? = null,
)
