/*
 * Carries card details for confirming a new payment method; zipCode and eventProperties default to
 * null.
 */
package net.quamera.customer.data

data class NewPaymentMethodConfirmParams(
    val name: String,
    val cardNumber: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val cvc: String,
    val zipCode: String? = null,
    val eventProperties: Map<String, Any>? = null,
)
