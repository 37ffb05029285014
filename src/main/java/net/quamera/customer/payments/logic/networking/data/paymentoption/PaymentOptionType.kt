/*
 * Maps each payment method kind to its JSON string; Gson reads a string not listed here as null.
 */
package net.quamera.customer.payments.logic.networking.data.paymentoption

import com.google.gson.annotations.SerializedName

enum class PaymentOptionType {
    @SerializedName("blik")
    BLIK,

    @SerializedName("card")
    CARD,

    @SerializedName("klarna")
    KLARNA,

    @SerializedName("quamera_gift_card")
    QUAMERA_GIFT_CARD,

    @SerializedName("google_pay")
    GOOGLE_PAY,
}
