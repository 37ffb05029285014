/*
 * Describes the card behind a payment option: its brand, expiry month and year as integers, and
 * its last digits as a string, which keeps leading zeros.
 */
package net.quamera.customer.payments.logic.networking.data.paymentoption

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.payments.logic.networking.data.cards.PosCardType

data class PaymentOptionDetails(
    @SerializedName("brand")
    val brand: PosCardType? = null,

    @SerializedName("expiry_month")
    val expiryMonth: Int? = null,

    @SerializedName("expiry_year")
    val expiryYear: Int? = null,

    @SerializedName("last_digits")
    val lastDigits: String? = null,
) : Serializable
