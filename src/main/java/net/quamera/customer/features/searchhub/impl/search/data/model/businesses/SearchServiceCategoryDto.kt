/*
 * A named group of search services; both the name and the service list are nullable and default to
 * null.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

data class SearchServiceCategoryDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("services") val services: List<SearchServiceDto>? = null
)
