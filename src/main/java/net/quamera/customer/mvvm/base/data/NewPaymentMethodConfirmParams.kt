/*
 * Carries the details entered for a new payment card; zip code and event properties are optional
 * and default to null.
 */
package net.quamera.customer.mvvm.base.data

data class NewPaymentMethodConfirmParams(
    val name: String,
    val cardNumber: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val cvc: String,
    val zipCode: String? = null,
    val eventProperties: Map<String, Any>? = null
)
