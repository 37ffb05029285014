/*
 * Holds deep-link traffic attribution: source, channel, referrers and a reserve-with-Google flag.
 * Gson maps each field to its snake_case key, and Serializable lets it travel in serialized form.
 */
package net.quamera.customer.basic.logic.utils.analytics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeepLinkTrafficData(
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("initial_referrer")
    val initialReferrer: String? = null,
    @SerializedName("referrer")
    val referrer: String? = null,
    @SerializedName("is_reserve_with_google")
    val isReserveWithGoogle: Boolean = false,
) : Serializable
