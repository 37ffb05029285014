package net.quamera.customer.payments.networking.data.makingpayment

import com.google.gson.annotations.SerializedName

/**
 * A particular status of a payment transaction.
 */

enum class PaymentStatus {

    /**
     * Transaction is waiting for processing.
     */
    @SerializedName("pending")
    PENDING,

    /**
     * Transaction requires additional user action.
     */
    @SerializedName("action_required")
    ACTION_REQUIRED,

    /**
     * Transaction has been successfully paid. This is a terminating state.
     */
    @SerializedName("success")
    SUCCESS,

    /**
     * Transaction has failed. This is a terminating state.
     */
    @SerializedName("failed")
    FAILED,

    /**
     * Transaction has been canceled. This is a terminating state.
     */
    @SerializedName("canceled")
    CANCELED,

    /**
     * Transaction has been authorized.
     */
    @SerializedName("authorized")
    AUTHORIZED;

    /**
     * PENDING, ACTION_REQUIRED and AUTHORIZED count as non-terminal, so a transaction in those
     * states may still change.
     */
    internal val isTerminalStatus: Boolean
        get() = when (this) {
            // These are the three statuses documented as terminating; a new final status must be
            // added here too.
            SUCCESS, CANCELED, FAILED -> true
            else -> false
        }
}
