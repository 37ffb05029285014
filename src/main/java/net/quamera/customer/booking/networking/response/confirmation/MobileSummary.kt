/*
 * Holds the mobile_summary part of a confirmation reply: a name, a price kept as text and a
 * policy, each optional.
 */
package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MobileSummary(
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("policy") val policy: String? = null
) : Serializable
