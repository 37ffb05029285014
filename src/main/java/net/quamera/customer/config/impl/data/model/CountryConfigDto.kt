/*
 * Gson model of a country entry; noZipCodes stays false when "no_zipcodes" is missing.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class CountryConfigDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("no_zipcodes") val noZipCodes: Boolean = false,
)
