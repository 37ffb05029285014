/*
 * Cover and inspiration image lists read by Gson for a search business; either list stays null
 * when absent.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

internal data class SearchBusinessImagesDto(
    @SerializedName("cover")
    val cover: List<SearchBusinessImageDto>? = null,
    @SerializedName("inspiration")
    val inspiration: List<SearchBusinessImageDto>? = null,
)
