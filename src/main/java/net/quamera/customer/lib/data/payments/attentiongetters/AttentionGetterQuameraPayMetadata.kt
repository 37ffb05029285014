package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayAvailability

/**
 * The JSON key quamera_pay fills quameraPayAvailability. Changing a SerializedName breaks parsing;
 * renaming a property does not.
 */
data class AttentionGetterQuameraPayMetadata(
        @SerializedName("cashback") val cashback: AttentionGetterCashback? = null,
        @SerializedName("quamera_pay") val quameraPayAvailability: QuameraPayAvailability? = null,
        @SerializedName("analytics") val analytics: AttentionGetterQuameraPayAnalytics? = null,
) : Serializable
