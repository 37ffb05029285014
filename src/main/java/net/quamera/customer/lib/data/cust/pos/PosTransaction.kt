/*
 * Holds one point-of-sale transaction as Gson reads it from JSON, each property bound to the key
 * named in its @SerializedName. The helper methods look up values in the nested lists (payment
 * rows, summaries, receipts) and take only the first matching entry. A null list, an empty list or
 * a list with no match gives null, or, for the summary amounts, whatever zeroIfNull returns.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.utils.DoubleUtils.zeroIfNull
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.cust.ThreeDsData

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and Gson can build the object with these defaults for any key the JSON omits.
 */
data class PosTransaction(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("rows")
    val transactionRows: List<PosTransactionRow>? = null,

    @SerializedName("payment_type_choices")
    val paymentTypes: List<PosPaymentTypeChoice>? = null,

    @SerializedName("tip_choices")
    val tips: List<PosPaymentTip>? = null,

    @SerializedName("tip")
    val tip: PosPaymentTip? = null,

    @SerializedName("total")
    val total: String? = null,

    @SerializedName("total_wo_prepayment")
    val totalWithoutPrepayment: Double? = null,

    @SerializedName("summaries")
    val summaries: List<PosTransactionSummary>? = null,

    @SerializedName("business_name")
    val businessName: String? = null,

    @SerializedName("business_address")
    val businessAddress: String? = null,

    @SerializedName("customer_data")
    val customerData: String? = null,

    @SerializedName("discount_rate")
    val discountRate: Int = 0,

    @SerializedName("customer_id")
    val customerId: Int? = null,

    @SerializedName("incomplete")
    val isIncomplete: Boolean = false,

    @SerializedName("transaction_type")
    val transactionType: PosTransactionType? = null,

    @SerializedName("receipts")
    val receipts: List<PosTransactionReceipt>? = null,

    @SerializedName("actions")
    val actions: PosTransactionActions? = null,

    @SerializedName("created")
    private val created: String? = null,

    @SerializedName("booking")
    val booking: Int? = null,

    @SerializedName("multibooking")
    val multibooking: Int? = null,

    @SerializedName("appointment_uid")
    val appointmentUid: Int? = null,

    @SerializedName("payment_rows")
    val paymentRows: List<PosPaymentRow>? = null,

    @SerializedName("split_payment_remaining")
    val splitPaymentRemaining: String? = null,

    @SerializedName("receipt_footer_line_1")
    val footerLine1: String? = null,

    @SerializedName("receipt_footer_line_2")
    val footerLine2: String? = null,

    @SerializedName("three_d_data")
    val threeDData: ThreeDsData? = null,

    @SerializedName("deposit_policy")
    val depositPolicy: String? = null,

    @SerializedName("appointment_status")
    val appointmentStatus: BookingStatus? = null,

    @SerializedName("is_id_hidden")
    val isIdHidden: Boolean = false,

    @SerializedName("customer_action_required")
    private val customerActionRequired: Boolean = false,

    @SerializedName("force_stripe_pba")
    val isForceStripePba: Boolean = false,

    ) : Serializable {

    // This is the only reader of the private created string, and a missing value is passed to
    // formatAsDate as null.
    fun getCreateAsDate(): Date = DateFormatUtils.formatAsDate(created)

    // Matches the literal payment type "pay_by_app" and returns only the first such row.
    fun getRowForPayByApp() = paymentRows?.firstOrNull { row -> row.paymentType == "pay_by_app" }

    // Uses valueFloat from the first SUBTOTAL summary; a missing list, a missing entry and a null
    // value all pass through zeroIfNull.
    fun getSubtotalFromSummaries() =
        summaries?.firstOrNull { it.type == PosTransactionSummaryType.SUBTOTAL }?.valueFloat.zeroIfNull()

    fun getTaxesFromSummaries() =
        summaries?.firstOrNull { it.type == PosTransactionSummaryType.TAXES }?.valueFloat.zeroIfNull()

    // Only the first receipt counts. With a CALL_FOR_PAYMENT status and customerActionRequired
    // true the result is false, and with no receipts the status is null, so the result is also
    // false.
    fun isPaymentNeeded(): Boolean {
        val statusType = receipts?.firstOrNull()?.statusType
        return statusType == PosTransactionStatusType.CALL_FOR_PAYMENT && !customerActionRequired
    }

    // Null when there are no payment rows or none has the pay-by-app type.
    fun getBasketPaymentIdForPBARow() = getRowForPayByApp()?.basketPaymentId

}
