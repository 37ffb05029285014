package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Object containing type of tip and its value, i.e. type = amount, value = 200 means a tip amount of 2.00
 */
data class TipInfo(
    /** The type of a tip. */
    @SerializedName("type")
    val type: TipInfoType? = null,

    /** The value of a tip. */
    @SerializedName("value")
    val value: Int? = null,
) : Serializable
