package net.quamera.customer.features.searchhub.impl.where.data.model.hints

import com.google.gson.annotations.SerializedName

/**
 * Single street hint item.
 * All fields are nullable with null defaults.
 */
internal data class StreetHintDto(
    @SerializedName("hint") val hint: String? = null,
    @SerializedName("location_id") val locationId: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("formatted_address") val formattedAddress: String? = null,
)
