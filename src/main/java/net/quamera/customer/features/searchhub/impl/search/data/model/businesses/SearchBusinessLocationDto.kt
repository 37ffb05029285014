/*
 * Address and city read by Gson for a search business; each stays null when omitted.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

internal data class SearchBusinessLocationDto(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
)
