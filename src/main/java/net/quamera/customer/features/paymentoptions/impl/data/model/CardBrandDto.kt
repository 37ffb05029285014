/*
 * Card brands as read from JSON by Gson, each constant matched by its lowercase serialized name;
 * Gson gives null for a string that matches none of them.
 */
package net.quamera.customer.features.paymentoptions.impl.data.model

import com.google.gson.annotations.SerializedName

internal enum class CardBrandDto {
    @SerializedName("amex")
    AMEX,

    @SerializedName("diners")
    DINERS,

    @SerializedName("discover")
    DISCOVER,

    @SerializedName("jcb")
    JCB,

    @SerializedName("maestro")
    MAESTRO,

    @SerializedName("mastercard")
    MASTERCARD,

    @SerializedName("unionpay")
    UNION_PAY,

    @SerializedName("visa")
    VISA,
}
