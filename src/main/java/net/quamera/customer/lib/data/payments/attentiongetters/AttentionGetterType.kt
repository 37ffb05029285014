/*
 * Lists attention getter variants that Gson reads and writes as the strings in each
 * SerializedName, so those strings, not the constant names, must match the JSON.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName

enum class AttentionGetterType {
    @SerializedName("intro_bp_open")
    PAYMENT_AVAILABLE,

    @SerializedName("intro_bp_closed")
    PAYMENT_UNAVAILABLE,

    @SerializedName("intro_bp_closed_cashback")
    PAYMENT_UNAVAILABLE_WITH_CASHBACK,

    @SerializedName("cashback_va")
    CASHBACK_VA,

    @SerializedName("cashback_vb")
    CASHBACK_VB,

    /**
     * toString and name still give the constant name, such as
     * CASHBACK_BEFORE_FIRST_BP_TRANSACTION, not cashback_vc_appt_1.
     */
    @SerializedName("cashback_vc_appt_1")
    CASHBACK_BEFORE_FIRST_BP_TRANSACTION,

    @SerializedName("cashback_vc_appt_2")
    CASHBACK_AFTER_FIRST_BP_TRANSACTION,

    @SerializedName("cashback_on_the_way")
    CASHBACK_AFTER_PAYMENT,
}
