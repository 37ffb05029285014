/*
 * Gson model holding up to two buttons, primary and secondary, each an AttentionGetterButton that
 * stays null when absent.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttentionGetterButtons(
        @SerializedName("primary") val primary: AttentionGetterButton? = null,
        @SerializedName("secondary") val secondary: AttentionGetterButton? = null,
) : Serializable
