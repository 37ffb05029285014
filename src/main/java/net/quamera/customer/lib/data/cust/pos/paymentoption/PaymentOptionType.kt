/*
 * Payment method kinds; Gson maps each constant to the lowercase string in its annotation, and an
 * unlisted string reads as null.
 */
package net.quamera.customer.lib.data.cust.pos.paymentoption

import com.google.gson.annotations.SerializedName

enum class PaymentOptionType {
    @SerializedName("blik")
    BLIK,

    @SerializedName("card")
    CARD,

    @SerializedName("klarna")
    KLARNA,

    @SerializedName("google_pay")
    GOOGLE_PAY,

    @SerializedName("cash_app")
    CASH_APP
}
