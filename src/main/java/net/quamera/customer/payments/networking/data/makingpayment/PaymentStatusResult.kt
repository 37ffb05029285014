/*
 * Wraps an optional payments summary parsed by Gson, which stays null when the JSON omits it.
 */
package net.quamera.customer.payments.networking.data.makingpayment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentStatusResult(
    @SerializedName("payments_summary")
    val paymentsSummary: PaymentsSummary? = null,
) : Serializable
