package net.quamera.customer.lib.data.cust.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.pos.PosCardType

/**
 * Base object which has overall data about parent card/payment method
 */
class StripePaymentMethodsDetails(
        @SerializedName("last_digits") val lastDigits: String? = null,
        @SerializedName("cardholder_name") val cardholderName: String? = null,
        @SerializedName("expiry_month") val expiryMonth: Int? = null,
        @SerializedName("expiry_year") val expiryYear: Int? = null,
        @SerializedName("brand") val brand: PosCardType? = null,
) : Serializable
