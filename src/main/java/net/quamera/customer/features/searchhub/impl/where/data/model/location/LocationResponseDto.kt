package net.quamera.customer.features.searchhub.impl.where.data.model.location

import com.google.gson.annotations.SerializedName

/**
 * Single location match with its location, match details and full label.
 * All fields are nullable with null defaults.
 */
internal data class LocationResponseDto(
    @SerializedName("location") val location: LocationDto? = null,
    @SerializedName("match") val match: MatchDto? = null,
    @SerializedName("full_label") val fullLabel: String? = null,
)
