/*
 * Holds one name and price pair, both kept as text and read by Gson from the name and price keys.
 */
package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TotalSummary(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("price")
    val price: String? = null

) : Serializable
