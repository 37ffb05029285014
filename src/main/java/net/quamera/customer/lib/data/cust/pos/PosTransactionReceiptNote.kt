/*
 * Holds an optional message attached to a receipt and its kind, mapped by Gson from msg and type.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PosTransactionReceiptNote(
    @SerializedName("msg")
    val message: String? = null,

    @SerializedName("type")
    val type: PosTransactionReceiptNoteType? = null
) : Serializable
