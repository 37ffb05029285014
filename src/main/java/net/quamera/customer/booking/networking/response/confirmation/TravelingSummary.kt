/*
 * Holds a name and a price string for the traveling entry of a confirmation summary; either may be
 * null.
 */
package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TravelingSummary(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("price")
    val price: String? = null,

    ) : Serializable
