/*
 * Holds a payment type's code and label as plain JSON strings, each null when its key is absent.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosPaymentType(
    @SerializedName("code") val code: String? = null,
    @SerializedName("label") val label: String? = null,
) : Serializable
