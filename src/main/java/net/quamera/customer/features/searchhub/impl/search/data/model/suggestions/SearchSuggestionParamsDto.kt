/*
 * Gson fields of one suggestion; a missing id stays 0 and missing strings stay null, which the
 * domain mapper treats as invalid.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.suggestions

import com.google.gson.annotations.SerializedName

internal data class SearchSuggestionParamsDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("thumbnail_photo") val thumbnailPhoto: String? = null,
)
