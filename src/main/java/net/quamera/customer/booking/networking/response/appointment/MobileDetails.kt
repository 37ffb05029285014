/*
 * Holds the address and price that Gson reads from the customer_address and price keys. Both
 * default to null, so a missing key leaves them null.
 */
package net.quamera.customer.booking.networking.response.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MobileDetails(
    @SerializedName("customer_address")
    val customerAddress: CustomerAddress? = null,

    @SerializedName("price")
    val price: String? = null,
) : Serializable
