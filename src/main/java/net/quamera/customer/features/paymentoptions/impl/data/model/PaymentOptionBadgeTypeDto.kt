/*
 * Maps the JSON badge type strings onto constants; Gson turns an unrecognised string into null.
 */
package net.quamera.customer.features.paymentoptions.impl.data.model

import com.google.gson.annotations.SerializedName

internal enum class PaymentOptionBadgeTypeDto {
    @SerializedName("basic")
    BASIC,

    @SerializedName("positive")
    POSITIVE,

    @SerializedName("warning")
    WARNING,

    @SerializedName("sea")
    SEA,

    @SerializedName("negative")
    NEGATIVE,
}
