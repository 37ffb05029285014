/*
 * Gson maps the single constant to and from its annotated JSON string.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName

enum class AttentionGetterName {

    @SerializedName("quamera_pay_nudge_c")
    QUAMERA_PAY_NUDGE_C,
}
