/*
 * Describes one payment line as Gson maps it from JSON, keeping the creation time as raw text and
 * turning it into a Date only when asked. Amounts arrive both as preformatted text and as nullable
 * numbers, with service and tip amounts held apart.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class PosPaymentRow(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("payment_type_code")
    val paymentType: String? = null,
    @SerializedName("card_type")
    val cardType: PosCardType? = null,
    @SerializedName("card_last_digits")
    val cardLastDigits: String? = null,
    @SerializedName("status")
    val status: PosTransactionStatusType? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("amount_text")
    val amountText: String? = null,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("locked")
    val isLocked: Boolean = false,
    @SerializedName("service_amount")
    val serviceAmount: Double? = null,
    @SerializedName("tip_amount")
    val tipAmount: Double? = null,
    @SerializedName("basket_payment_id")
    val basketPaymentId: String? = null,
) : Serializable {
    /**
     * Parsed again on every read, never cached; the result, including for a null or malformed
     * string, comes entirely from DateFormatUtils.formatAsDate.
     */
    val createdAsDate: Date?
        get() = DateFormatUtils.formatAsDate(created)
}
