/*
 * Holds one tip option for a POS payment as Gson reads it from JSON, pairing the display strings
 * for amount and already paid with Double values.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosPaymentTip @JvmOverloads constructor(
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("selected") val selected: Boolean = false,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("amount_unformatted") val amountUnformatted: Double? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("type") val type: PosTipType? = null,
    @SerializedName("disabled") val disabled: Boolean = false,
    @SerializedName("already_paid") val alreadyPaid: String? = null,
    @SerializedName("already_paid_unformatted")
    val alreadyPaidUnformatted: Double? = null,
    @SerializedName("default") val default: Boolean = false,
    @SerializedName("main") val main: Boolean = false,
    val tagText: String? = null,
    val isForcedTip: Boolean = false,
) : Serializable
