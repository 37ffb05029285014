/*
 * One child service of a search combo; every field has a default, so missing JSON fields read as 0
 * or null.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

data class SearchComboChildDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("label") val label: String? = null
)
