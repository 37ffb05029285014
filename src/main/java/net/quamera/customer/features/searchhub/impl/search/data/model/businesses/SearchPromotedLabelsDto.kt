package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

/**
 * Label and hint texts for promoted and recommended businesses; each may be absent.
 */
data class SearchPromotedLabelsDto(
    @SerializedName("promoted_label") val promotedLabel: String? = null,
    @SerializedName("promoted_hint") val promotedHint: String? = null,
    @SerializedName("recommended_label") val recommendedLabel: String? = null,
    @SerializedName("recommended_hint") val recommendedHint: String? = null
)
