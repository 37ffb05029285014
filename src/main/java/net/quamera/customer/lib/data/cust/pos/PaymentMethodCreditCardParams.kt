/*
 * Raw card details nested inside a payment method creation request, serialised by Gson under
 * snake_case keys.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null. Expiry month and year are numbers, while the CVC and card number
 * are strings, so leading zeros survive.
 */
class PaymentMethodCreditCardParams(
        @SerializedName("expiration_month")
        private val expirationMonth: Int? = null,
        @SerializedName("cvc_code")
        private val cvcCode: String? = null,
        @SerializedName("card_holder")
        private val cardHolder: String? = null,
        @SerializedName("card_number")
        private val cardNumber: String? = null,
        @SerializedName("expiration_year")
        private val expirationYear: Int? = null
) : Serializable
