/*
 * Names the single provider value, stripe, which Gson maps to STRIPE.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

enum class DefaultPaymentProvider {
    @SerializedName("stripe")
    STRIPE,
}
