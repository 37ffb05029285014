/*
 * Wraps an optional list of country strings read from the "countries" JSON key.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrefixCountryData(
    @SerializedName("countries")
    val countries: List<String>? = null
) : Serializable
