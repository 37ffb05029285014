/*
 * Holds two availability flags read from the JSON keys is_available and is_payment_window_open,
 * and both default to false.
 */
package net.quamera.customer.lib.data.payments.booksypay

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuameraPayAvailability(
    @SerializedName("is_available")
    val isAvailable: Boolean = false,
    @SerializedName("is_payment_window_open")
    val isPaymentWindowOpen: Boolean = false
) : Serializable
