package net.quamera.customer.features.searchhub.impl.where.data.model.hints

import com.google.gson.annotations.SerializedName

/**
 * Response DTO holding a list of street hints.
 */
internal data class StreetHintsResponseDto(
    @SerializedName("hints") val hints: List<StreetHintDto>? = null,
)
