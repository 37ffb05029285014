/*
 * Holds a point-of-sale transaction receipt as Gson maps it from snake_case JSON keys, and is
 * Serializable so it can be passed whole. Amounts and the creation time stay strings, and a few
 * computed members turn them or the status fields into values for display and success checks.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class PosTransactionReceipt(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("status_type")
    val statusType: PosTransactionStatusType? = null,

    @SerializedName("created")
    val created: String? = null,

    @SerializedName("receipt_number")
    val receiptNumber: String? = null,

    @SerializedName("payment_type")
    val paymentType: PosPaymentType? = null,

    @SerializedName("payment_rows")
    val paymentRows: List<PosPaymentRow>? = null,

    @SerializedName("short_status")
    val shortStatus: PosShortTransactionStatusType? = null,

    @SerializedName("short_status_description")
    val shortStatusDescription: String? = null,

    @SerializedName("short_status_label")
    val rawShortStatusLabel: String? = null,

    @SerializedName("total")
    val total: String? = null,

    @SerializedName("remaining")
    val remaining: String? = null,

    @SerializedName("note")
    val note: PosTransactionReceiptNote? = null,

    @SerializedName("already_paid")
    val alreadyPaid: String? = null,

    @SerializedName("status_code")
    val statusCode: PosTransactionStatusCode? = null,

    @SerializedName("actions")
    val actions: PosTransactionActions? = null,

    @SerializedName("disclaimer")
    val disclaimer: String? = null,

    @SerializedName("is_send_email_hidden")
    val isSendEmailHidden: Boolean = false,
) : Serializable {

    /**
     * For CALL_FOR_PAYMENT, IN_PROGRESS or AUTHORIZED the short_status_description is shown, and
     * any other short status, null included, falls back to short_status_label. For example,
     * AUTHORIZED with a description set yields that description even when the raw label is
     * non-null.
     */
    val shortStatusLabel: String?
        get() {
            val canShowDescription =
                shortStatus == PosShortTransactionStatusType.CALL_FOR_PAYMENT ||
                        shortStatus == PosShortTransactionStatusType.IN_PROGRESS ||
                        shortStatus == PosShortTransactionStatusType.AUTHORIZED
            return if (canShowDescription) shortStatusDescription else rawShortStatusLabel
        }

    /**
     * Recomputed on each read by passing the raw created string to DateFormatUtils.formatAsDate,
     * with nothing cached.
     */
    val createdAsDate: Date?
        get() = DateFormatUtils.formatAsDate(created)

    companion object {
        // A null receipt counts as not succeeded. QUAMERA_PAY counts only when paired with the
        // QUAMERA_PAY_SUCCESS status code.
        fun PosTransactionReceipt?.isSucceed(): Boolean {
            return this?.statusType == PosTransactionStatusType.SUCCESS ||
                    (this?.statusType == PosTransactionStatusType.QUAMERA_PAY &&
                            this.statusCode == PosTransactionStatusCode.QUAMERA_PAY_SUCCESS)
        }
    }

    /**
     * Returns the first payment row whose paymentType equals pay_by_app, or null when paymentRows
     * is null, empty or has no match. The == true check treats a row with a null type as a
     * non-match.
     */
    fun getRowForPayByApp() = paymentRows?.firstOrNull {
        it.paymentType?.equals("pay_by_app") == true
    }
}
