/*
 * Holds an option's data block: its id, a default flag and nested details.
 */
package net.quamera.customer.features.paymentoptions.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class PaymentOptionDataDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("default")
    val default: Boolean = false,
    @SerializedName("details")
    val details: PaymentOptionDetailsDto? = null,
)
