/*
 * One named environment with a domain and a list of country strings, read from JSON by Gson and
 * Java-serializable.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Environment(
    @SerializedName("domain")
    val domain: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("countries")
    val countries: List<String>? = null,
) : Serializable
