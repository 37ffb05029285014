/*
 * Wraps one entry of the content's images list, whose JSON type picks an AttentionGetterImageType.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttentionGetterImage(
    @SerializedName("type") val type: AttentionGetterImageType? = null,
) : Serializable
