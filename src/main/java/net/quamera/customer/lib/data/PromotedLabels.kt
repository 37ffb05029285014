/*
 * Groups optional label and hint strings for promoted items and for recommended items, each read
 * from its own JSON key.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotedLabels(
    @SerializedName("promoted_label")
    val promotedLabel: String? = null,
    @SerializedName("promoted_hint")
    val promotedHint: String? = null,
    @SerializedName("recommended_label")
    val recommendedLabel: String? = null,
    @SerializedName("recommended_hint")
    val recommendedHint: String? = null
) : Serializable
