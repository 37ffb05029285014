/*
 * Groups payment options with a default option that may be null.
 */
package net.quamera.customer.features.paymentoptions.api.model

data class PaymentOptions(
    val options: List<PaymentOption>,
    val defaultOption: PaymentOption?,
)
