/*
 * Lists transaction statuses as Gson reads them from snake_case strings, with isFailed marking the
 * statuses that count as failures.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosShortTransactionStatusType : Serializable {
    @SerializedName("failed") FAILED,
    @SerializedName("archived") ARCHIVED,
    @SerializedName("chargeback") CHARGEBACK,
    @SerializedName("success") SUCCESS,
    @SerializedName("canceled") CANCELED,
    @SerializedName("refunded") REFUNDED,
    @SerializedName("refund_requested") REFUND_REQUESTED,
    @SerializedName("refund_overdue") REFUND_OVERDUE,
    @SerializedName("sent_for_refund") SENT_FOR_REFUND,
    @SerializedName("in_progress") IN_PROGRESS,
    @SerializedName("call_for_payment") CALL_FOR_PAYMENT,
    @SerializedName("call_for_quamera_pay") CALL_FOR_QUAMERA_PAY,
    @SerializedName("authorized") AUTHORIZED,
    @SerializedName("second_chargeback") SECOND_CHARGEBACK,
    @SerializedName("call_for_3ds") CALL_FOR_3DS,
    @SerializedName("chargeback_reversed") CHARGEBACK_REVERSED;

    /**
     * True only for FAILED and CANCELED. Refund, chargeback and pending states such as IN_PROGRESS
     * or CALL_FOR_3DS all give false. A status string missing from this enum is read as null, so
     * callers need a safe call.
     */
    val isFailed: Boolean
        get() = this == FAILED || this == CANCELED
}
