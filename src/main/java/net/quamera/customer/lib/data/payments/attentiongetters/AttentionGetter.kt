/*
 * Gson model pairing an attention getter's name with its step; missing JSON keys leave either
 * null.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttentionGetter(
        @SerializedName("name") val name: String? = null,
        @SerializedName("step") val step: AttentionGetterStep? = null,
) : Serializable
