/*
 * Gson model of one button, holding two nullable strings read from canonical_name and
 * display_name.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttentionGetterButton(
        @SerializedName("canonical_name") val canonicalName: String? = null,
        @SerializedName("display_name") val displayName: String? = null,
) : Serializable
