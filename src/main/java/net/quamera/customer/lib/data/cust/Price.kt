/*
 * Pairs a numeric price with its display text, and either may be null.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Price(
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("formatted_price")
    val formattedPrice: String? = null
) : Serializable
