package net.quamera.customer.payments.logic.networking.data.tip

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.payments.android.utils.CurrencyUtils
import net.quamera.customer.payments.networking.data.TipInfoType

/**
 * Tip choice
 *
 * @property type Type of tip.
 * @property amount Preformatted tip amount.
 * @property amountUnformattedInCents Unformatted tip amount in cents.
 * @property label Tip label.
 * @property selected Is this tip choice selected.
 *
 */
data class TipChoice(
    @SerializedName(value = "type") val type: TipInfoType? = null,
    @SerializedName(value = "amount") val amount: String? = null,
    @SerializedName(value = "amount_unformatted") val amountUnformattedInCents: Int? = null,
    @SerializedName(value = "label") val label: String? = null,
    @SerializedName(value = "selected") val selected: Boolean = false,
) : Serializable {

    /**
     * Derived only from amount_unformatted, never from the preformatted amount string, so it is
     * null when that key is absent even if amount is present.
     */
    val amountInDecimalCurrency: Double?
        get() = amountUnformattedInCents?.let {
            CurrencyUtils.formatCentsToDecimalCurrency(it)
        }
}
