/*
 * Lists the status filters and payment states a transaction may carry. Each constant holds the
 * same lowercase string twice: once in @SerializedName, which Gson uses to read and write JSON,
 * and once in the value field, which toString returns. Keeping the two equal means a constant
 * reads the same in JSON and in any string built from it.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosTransactionStatusType(private val value: String) : Serializable {
    @SerializedName("all")
    ALL("all"),
    @SerializedName("call_for_payment")
    CALL_FOR_PAYMENT("call_for_payment"),
    @SerializedName("call_for_deposit")
    CALL_FOR_DEPOSIT("call_for_deposit"),
    @SerializedName("call_for_quamera_pay")
    CALL_FOR_QUAMERA_PAY("call_for_quamera_pay"),
    @SerializedName("quamera_pay")
    QUAMERA_PAY("quamera_pay"),
    @SerializedName("call_for_payment_actions")
    CALL_FOR_PAYMENT_ACTIONS("call_for_payment_actions"),
    @SerializedName("canceled")
    CANCELED("canceled"),
    @SerializedName("awaiting")
    AWAITING("awaiting"),
    /**
     * The blank line does not detach the annotation, so SUCCESS is still read and written as
     * success.
     */
    @SerializedName("success")

    SUCCESS("success"),
    @SerializedName("failed")
    FAILED("failed"),
    @SerializedName("authorized")
    AUTHORIZED("authorized"),
    @SerializedName("charged")
    CHARGED("charged"),
    @SerializedName("prepayment")
    PREPAYMENT("prepayment"),
    @SerializedName("archived")
    ARCHIVED("archived"),
    @SerializedName("pending")
    PENDING("pending"),
    @SerializedName("refunded")
    REFUNDED("refunded"),
    @SerializedName("sent_for_refund")
    SENT_FOR_REFUND("sent_for_refund"),
    @SerializedName("chargeback")
    CHARGEBACK("chargeback"),
    @SerializedName("second_chargeback")
    SECOND_CHARGEBACK("second_chargeback"),
    @SerializedName("chargeback_reversed")
    CHARGEBACK_REVERSED("chargeback_reversed"),
    @SerializedName("call_for_3ds")
    CALL_FOR_3DS("call_for_3ds"),
    @SerializedName("nav_canceled")
    NAV_CANCELED("nav_canceled"),
    @SerializedName("nav_issued")
    NAV_ISSUED("nav_issued"),
    @SerializedName("to_be_charged")
    TO_BE_CHARGED("to_be_charged"),
    @SerializedName("nav_unfinished")
    NAV_UNFINISHED("nav_unfinished"),
    @SerializedName("nav_finished")
    NAV_FINISHED("nav_finished"),
    @SerializedName("nav_payment_history")
    NAV_PAYMENT_HISTORY("nav_payment_history");

    /**
     * Returns the wire string instead of the constant name, so CALL_FOR_3DS prints as
     * call_for_3ds, also in string templates and concatenation.
     */
    override fun toString(): String {
        return value
    }
}
