/*
 * A price from search results as a number plus its formatted text, either of which may be absent.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

data class SearchPriceDto(
    @SerializedName("price") val price: Double? = null,
    @SerializedName("formatted_price") val formattedPrice: String? = null
)
