/*
 * Maps one-letter status codes to payment method states, and isActive is true for VALID and
 * EXPIRES_SOON.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

enum class PaymentMethodInternalStatus {
    @SerializedName("V") VALID,
    @SerializedName("I") INVALID,
    @SerializedName("E") EXPIRED,
    @SerializedName("S") EXPIRES_SOON;

    val isActive get() = this !in listOf(EXPIRED, INVALID)
}
