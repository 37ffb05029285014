/*
 * Card-style details of a payment method; expiry month and year are separate integers, and
 * lastDigits is a String, which keeps any leading zeros.
 */
package net.quamera.customer.lib.data.cust.pos.paymentoption

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.pos.PosCardType
import java.io.Serializable

data class PaymentOptionDetails(
    @SerializedName("brand")
    val brand: PosCardType? = null,
    @SerializedName("expiry_month")
    val expiryMonth: Int? = null,
    @SerializedName("expiry_year")
    val expiryYear: Int? = null,
    @SerializedName("last_digits")
    val lastDigits: String? = null
) : Serializable
