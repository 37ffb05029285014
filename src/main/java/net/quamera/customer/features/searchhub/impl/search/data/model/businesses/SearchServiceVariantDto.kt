/*
 * Carries one priced variant of a search service, nesting its promotion and combo children as
 * their own DTOs.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

/**
 * Every field but id is nullable, so a variant may lack price, duration or label. servicePrice and
 * omnibusPrice stay strings while price is numeric.
 */
data class SearchServiceVariantDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("service_price") val servicePrice: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("promotion") val promotion: SearchServicePromotionDto? = null,
    @SerializedName("omnibus_price") val omnibusPrice: String? = null,
    @SerializedName("combo_children") val comboChildren: List<SearchComboChildDto>? = null
)
