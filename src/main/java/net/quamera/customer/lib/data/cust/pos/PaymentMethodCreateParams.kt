/*
 * Request body for creating a payment method, made of optional card details, an encrypted payload
 * and a billing address, serialised under snake_case keys.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Fields are private and have no getters, so they are read only through serialisation; default
 * stays false unless the caller sets it.
 */
class PaymentMethodCreateParams(
        @SerializedName("default")
        private val default: Boolean = false,
        @SerializedName("credit_card")
        private val creditCard: PaymentMethodCreditCardParams? = null,
        @SerializedName("encrypted_data")
        private val encryptedData: String? = null,
        @SerializedName("billing_address")
        private val billingAddress: PaymentMethodBillingAddressParams? = null
) : Serializable
