package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

/**
 * Container for a gallery search response.
 */
internal data class GalleryResponseDto(
    @SerializedName("businesses")
    val businesses: List<SearchBusinessDto>? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("promoted_labels")
    val promotedLabels: SearchPromotedLabelsDto? = null,
)
