/*
 * Models one stored payment option as a Gson-mapped JSON object, with its card-style fields nested
 * in PaymentOptionDetails.
 */
package net.quamera.customer.payments.logic.networking.data.paymentoption

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The nested details and type are Serializable too, which Java serialization of this object needs.
 */
data class PaymentOptionData(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("method_type")
    val methodType: PaymentOptionType? = null,

    @SerializedName("default")
    val default: Boolean = false,

    @SerializedName("details")
    val details: PaymentOptionDetails? = null,
) : Serializable
