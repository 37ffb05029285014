/*
 * Identifies a payment method by id and methodType, flags whether it is the default one, and nests
 * its card-style details; every key is optional.
 */
package net.quamera.customer.lib.data.cust.pos.paymentoption

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentOptionData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("method_type")
    val methodType: PaymentOptionType? = null,
    @SerializedName("default")
    val default: Boolean = false,
    @SerializedName("details")
    val details: PaymentOptionDetails? = null
) : Serializable
