package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

/**
 * Gson maps "stripe" to STRIPE and "adyen" to ADYEN; unmatched strings deserialize to null.
 */
enum class PaymentProvider {
    @SerializedName("stripe")
    STRIPE,

    @SerializedName("adyen")
    ADYEN,
}
