package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.roundToInt

/**
 * Class containing tip information and currently selected tip by a user.
 */
data class Tip(
    /** The already paid value. */
    @SerializedName("already_paid")
    val alreadyPaid: String? = null,

    /** The already paid value as unformatted value. */
    @SerializedName("already_paid_unformatted")
    val alreadyPaidUnformatted: Double? = null,

    /** The amount value. */
    @SerializedName("amount")
    val amount: String? = null,

    /** The remaining amount. */
    @SerializedName("amount_remaining")
    val amountRemaining: Double? = null,

    /** The amount as an unformatted value. */
    @SerializedName("amount_unformatted")
    val amountUnformatted: Double? = null,

    /** The label with tip information. */
    @SerializedName("label")
    val label: String? = null,

    /** The tip percentage value. */
    @SerializedName("rate")
    val rate: Double? = null,

    /** The type of a tip. */
    @SerializedName("type")
    val type: TipType? = null,

    /** The information if tip is selected by a user. */
    @SerializedName("selected")
    val selected: Boolean = false,

    /** The information if tip is disabled for a user. */
    @SerializedName("disabled")
    val disabled: Boolean = false,

    /** The information if tip is the main tip choice. */
    @SerializedName("main")
    val main: Boolean = false,
) : Serializable {
    companion object {
        /**
         * A null Tip or a null type gives null. A null rate or amount still gives a TipInfo, with
         * a null value.
         */
        fun Tip?.toTipInfo() = when (this?.type) {
            // The rate is cut to a whole percent, so 12.5 becomes 12.
            TipType.PERCENT -> TipInfo(
                type = TipInfoType.PERCENT,
                value = this.rate?.toInt()
            )
            // Amount tips are sent in hundredths, so 12.5 becomes 1250, rounded to the nearest
            // cent.
            TipType.BY_HAND -> TipInfo(
                type = TipInfoType.AMOUNT,
                value = this.amountUnformatted?.let { (it * 100).roundToInt() }
            )
            else -> null
        }
    }
}
