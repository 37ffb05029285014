/*
 * Gson model holding modal_type and modal_type_version as two nullable strings; missing keys leave
 * them null.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttentionGetterQuameraPayAnalytics(
        @SerializedName("modal_type") val modalType: String? = null,
        @SerializedName("modal_type_version") val modalTypeVersion: String? = null,
) : Serializable
