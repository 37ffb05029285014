/*
 * Gson-mapped, serializable record of one POS transaction whose getters turn raw fields into
 * display values. The amount to show depends on the short status, the pay_by_app payment row and
 * the payment type code. The status label is also filtered by transaction type and status type
 * before it is shown.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

class PosTransactionInfo(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("created")
    private val created: String? = null,
    @SerializedName("transaction_type")
    val transactionType: PosTransactionType? = null,
    @SerializedName("status_type")
    val transactionStatusType: PosTransactionStatusType? = null,
    @SerializedName("payment_type_code")
    val paymentTypeCode: String? = null,
    @SerializedName("payment_type")
    val paymentType: String? = null,
    @SerializedName("payment_rows")
    private val paymentRows: List<PosPaymentRow>? = null,
    @SerializedName("short_status")
    val shortStatus: PosShortTransactionStatusType? = null,
    @SerializedName("short_status_label")
    val rawShortStatusLabel: String? = null,
    @SerializedName("short_status_description")
    private val shortStatusDescription: String? = null,
    @SerializedName("already_paid")
    val alreadyPaid: String? = null
) : Serializable {
    /**
     * Passes the raw created string to DateFormatUtils with its standard format and returns that
     * result, which may be null.
     */
    fun getCreatedAsDate(): Date? {
        return DateFormatUtils.formatAsDate(created, DateFormatUtils.FORMAT_STANDARD)
    }

    /**
     * Returns the first row with this type; null when rows are absent or none match, and later
     * duplicates are ignored.
     */
    fun getRowForPayByApp(): PosPaymentRow? {
        return paymentRows?.firstOrNull { it.paymentType == "pay_by_app" }
    }

    /**
     * Same first-match lookup for the quamera_pay type.
     */
    fun getRowForQuameraPay(): PosPaymentRow? {
        return paymentRows?.firstOrNull { it.paymentType == "quamera_pay" }
    }

    fun isCallForPayment(): Boolean {
        return shortStatus == PosShortTransactionStatusType.CALL_FOR_PAYMENT
    }

    /**
     * Checks in order: the pay_by_app row's amountText during CALL_FOR_PAYMENT, then alreadyPaid
     * for the two listed codes, else total. Example: a gift card transaction in CALL_FOR_PAYMENT
     * with a pay_by_app row shows that row's amount, not alreadyPaid.
     */
    fun getTotalText(): String? {
        val rowForPayByApp = getRowForPayByApp()
        return if (PosShortTransactionStatusType.CALL_FOR_PAYMENT == shortStatus && rowForPayByApp != null) {
            rowForPayByApp.amountText
        } else if (listOf("prepayment", "quamera_gift_card").contains(paymentTypeCode)) {
            // prepaid and gift card transactions show the amount already paid
            alreadyPaid
        } else total
    }

    // The label is shown only for failed transactions or in-progress payments that are not prepayments
    fun getStatus(): String? {
        // With no transaction type, no label is returned, even for a failed status.
        if (transactionType != null) {
            // A failed short status returns the label whatever the transaction type is.
            if (shortStatus != null && shortStatus.isFailed) {
                return rawShortStatusLabel
            } else if (transactionType === PosTransactionType.PAYMENT && shortStatus === PosShortTransactionStatusType.IN_PROGRESS && transactionStatusType !== PosTransactionStatusType.PREPAYMENT) {
                return rawShortStatusLabel
            }
        }
        // Any other case, including a null shortStatus, gives no label.
        return null
    }
}
