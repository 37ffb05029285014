/*
 * Response body read by Gson; paymentOptions stays null when the payment_options key is absent.
 */
package net.quamera.customer.features.paymentoptions.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class PaymentOptionsResponseDto(
    @SerializedName("payment_options")
    val paymentOptions: List<PaymentOptionDto>? = null,
)
