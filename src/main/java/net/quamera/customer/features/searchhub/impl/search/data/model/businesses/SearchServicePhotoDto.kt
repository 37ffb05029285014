/*
 * Holds one service photo parsed by Gson; an absent id becomes 0 and an absent url stays null.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

data class SearchServicePhotoDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("url") val url: String? = null
)
