/*
 * Holds one summary line of a transaction, such as a subtotal or tip, with its text, label and
 * numeric value.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosTransactionSummary(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("type")
    val type: PosTransactionSummaryType?  = null,
    @SerializedName("value_float")
    val valueFloat: Double? = null,
    @SerializedName("label")
    val label: String? = null
) : Serializable
