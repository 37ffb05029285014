/*
 * Holds one add-on's text and price, both as nullable strings in the form the JSON sends them.
 */
package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddonItem(
    @SerializedName("addon_text") val addonText: String? = null,
    @SerializedName("addon_price") val addonPrice: String? = null
) : Serializable
