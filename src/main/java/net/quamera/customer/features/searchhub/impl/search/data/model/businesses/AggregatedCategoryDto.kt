/*
 * Holds one category entry of the categories-faceting response, as read from JSON by Gson.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

internal data class AggregatedCategoryDto(
    @SerializedName("category_id")
    val categoryId: Int = 0,
    @SerializedName("name")
    val name: String? = null,
)
