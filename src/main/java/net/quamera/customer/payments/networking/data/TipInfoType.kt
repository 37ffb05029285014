package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName

/**
 * Enum containing tip types.
 */
enum class TipInfoType {
    /** Percent value tip type. */
    @SerializedName("percent")
    PERCENT,

    /** Amount value tip type. */
    @SerializedName("amount")
    AMOUNT
}
