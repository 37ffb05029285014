/*
 * Gson model whose only flag, isEligible, is false unless the JSON sets is_eligible to true.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttentionGetterCashback(
        @SerializedName("is_eligible") val isEligible: Boolean = false,
) : Serializable
