package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Address verification for new cards: when enabled, a postcode is asked for and checked against
 * avsZipcodeRegexp.
 */
data class Avs(
    @SerializedName("avs_enabled")
    val avsEnabled: Boolean = false,
    @SerializedName("avs_zipcode_regexp")
    val avsZipcodeRegexp: String? = null,
) : Serializable
