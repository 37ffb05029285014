/*
 * Holds one badge from the response; label and type are null when absent.
 */
package net.quamera.customer.features.paymentoptions.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class PaymentOptionBadgeDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: PaymentOptionBadgeTypeDto? = null,
)
