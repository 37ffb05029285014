/*
 * Gson reads a basket's status code into one of ten constants. Each SerializedName is the exact
 * JSON string, so renaming a constant keeps the wire format, but editing an annotation changes it.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName

/**
 * The state of a basket's payment as its status code reports it.
 */
enum class BasketStatus {
    @SerializedName("pending")
    PENDING,

    @SerializedName("action_required")
    ACTION_REQUIRED,

    @SerializedName("success")
    SUCCESS,

    @SerializedName("failed")
    FAILED,

    @SerializedName("canceled")
    CANCELED,

    @SerializedName("sent_for_refund")
    SENT_FOR_REFUND,

    @SerializedName("refunded")
    REFUNDED,

    @SerializedName("chargeback")
    CHARGEBACK,

    @SerializedName("chargeback_reversed")
    CHARGEBACK_REVERSED,

    @SerializedName("second_chargeback")
    SECOND_CHARGEBACK
}
