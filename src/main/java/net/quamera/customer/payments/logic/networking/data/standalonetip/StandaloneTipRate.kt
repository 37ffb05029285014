/*
 * Gson-mapped tip rate for a standalone tip, holding a percentage or an amount, with the amount
 * also exposed as a decimal value.
 */
package net.quamera.customer.payments.logic.networking.data.standalonetip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StandaloneTipRate(
    @SerializedName(value = "tip_id") val tipId: Int = 0,
    @SerializedName(value = "percentage") val percentage: Int? = null,
    @SerializedName(value = "amount") val amount: Int? = null,
    @SerializedName(value = "is_default") val isDefault: Boolean? = null,
): Serializable {
    val amountFormatted: Double?
        get() = amount?.let {
            // Dividing by 100.0 keeps the fraction, so 250 becomes 2.5; a null amount gives null.
            it / 100.0
        }
}
