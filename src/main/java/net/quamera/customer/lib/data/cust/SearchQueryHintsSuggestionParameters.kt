/*
 * Gson model of the details of one search hint suggestion; every field is optional and has a
 * default.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

data class SearchQueryHintsSuggestionParameters(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val title: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("thumbnail_photo") val thumbnailPhoto: String? = null
) {
    /**
     * Alias of title, which Gson fills from "name".
     */
    val name: String?
        get() = title
}
