/*
 * Gson record of one recent search; a missing id stays 0 and missing text fields stay null, so
 * mapping must filter them.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.recent

import com.google.gson.annotations.SerializedName

internal data class RecentSearchDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: RecentSearchTypeDto? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
)
