/*
 * Gson model of a badge attached to a payment option, pairing a label with a style type read from
 * its JSON string.
 */
package net.quamera.customer.payments.logic.networking.data.paymentoption

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentOptionBadge(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: Type? = null,
) : Serializable {
    /**
     * Each constant matches the lowercase JSON value in its annotation; Gson reads an unknown
     * value as null.
     */
    enum class Type {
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
}
