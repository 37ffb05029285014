/*
 * Wraps the list of price entries under the JSON key prices for Gson to read whole.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServicePrices(
        @SerializedName("prices")
        val prices: List<ServicePrice>
) : Serializable
