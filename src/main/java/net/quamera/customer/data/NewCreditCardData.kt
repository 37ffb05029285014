/*
 * Groups the entered card fields; the zip code and event properties are optional and default to
 * null.
 */
package net.quamera.customer.data

import java.util.HashMap

class NewCreditCardData(
    val name: String,
    val cardNumber: String,
    val expirationDateParams: ExpirationDateParams,
    val cvc: String,
    val zipCode: String? = null,
    val eventProperties: HashMap<String, Any>? = null
)
