package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName

/**
 * Enum containing a type of tip (P = percent, H = amount).
 */
enum class TipType {
    /** Percent value tip type. */
    @SerializedName("P")
    PERCENT,

    /** Amount value tip type. */
    @SerializedName("H")
    BY_HAND
}
