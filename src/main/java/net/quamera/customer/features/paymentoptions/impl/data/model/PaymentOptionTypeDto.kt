package net.quamera.customer.features.paymentoptions.impl.data.model

import com.google.gson.annotations.SerializedName

internal enum class PaymentOptionTypeDto {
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
