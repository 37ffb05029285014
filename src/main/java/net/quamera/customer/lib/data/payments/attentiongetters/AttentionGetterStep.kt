/*
 * Enumerates flow steps, keeping each step's wire name twice: in SerializedName for Gson and in
 * value for code.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName

enum class AttentionGetterStep(val value: String) {
    @SerializedName("before_payment")
    BEFORE_PAYMENT("before_payment"),

    @SerializedName("after_payment")
    AFTER_PAYMENT("after_payment"),

    @SerializedName("appointment_confirmed")
    APPOINTMENT_CONFIRMED("appointment_confirmed"),

    @SerializedName("payment_method")
    PAYMENT_METHOD("payment_method"),

    @SerializedName("business_details")
    BUSINESS_DETAILS("business_details");

    /**
     * String templates and concatenation give the snake_case name Gson uses, such as
     * before_payment, not BEFORE_PAYMENT.
     */
    override fun toString() = value
}
