/*
 * Serializable Gson model of two pay flags; because every parameter has a default, fields missing
 * from the JSON stay false.
 */
package net.quamera.customer.lib.connection.response.cust.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuameraPay(
    @SerializedName("is_available")
    val isAvailable: Boolean = false,
    @SerializedName("is_payment_window_open")
    val isPaymentWindowOpen: Boolean = false,
) : Serializable
