/*
 * Names the promoted payment method for prepayment and for quamera_pay, each nullable; it
 * implements java.io.Serializable.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotedPaymentMethods(
    @SerializedName("prepayment")
    val prepayment: PromotedPaymentMethod? = null,
    @SerializedName("quamera_pay")
    val quameraPay: PromotedPaymentMethod? = null,
): Serializable
