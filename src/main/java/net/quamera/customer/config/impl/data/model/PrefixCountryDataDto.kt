/*
 * Gson model holding a list of country strings; countries is null when the key is missing.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class PrefixCountryDataDto(
    @SerializedName("countries")
    val countries: List<String>? = null
)
