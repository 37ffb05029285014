/*
 * Holds an option's details object, which carries only the card brand.
 */
package net.quamera.customer.features.paymentoptions.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class PaymentOptionDetailsDto(
    @SerializedName("brand")
    val brand: CardBrandDto? = null,
)
