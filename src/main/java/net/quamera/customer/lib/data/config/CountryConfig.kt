/*
 * Holds a country code and a flag for having no zip codes, mapped by Gson from snake_case fields.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CountryConfig(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("no_zipcodes")
    val noZipCodes: Boolean = false,
) : Serializable
