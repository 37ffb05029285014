package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One search hint (treatment, category, business or b-listing); kept in the recent searches.
 */
data class SearchSuggestedItem @JvmOverloads constructor(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: SearchQueryHintsSuggestionType? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null
) : Serializable
