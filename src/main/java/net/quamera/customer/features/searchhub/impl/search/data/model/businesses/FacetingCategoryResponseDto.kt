package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

/**
 * Categories-faceting response.
 */
internal data class FacetingCategoryResponseDto(
    @SerializedName("aggregated_categories")
    val aggregatedCategories: List<AggregatedCategoryDto>? = null,
)
