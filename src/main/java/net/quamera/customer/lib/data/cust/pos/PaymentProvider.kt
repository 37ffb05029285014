package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

/**
 * Gson maps "stripe" to STRIPE; unmatched strings deserialize to null.
 */
enum class PaymentProvider {
    @SerializedName("stripe")
    STRIPE,
}
