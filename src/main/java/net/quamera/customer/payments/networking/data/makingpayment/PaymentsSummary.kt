/*
 * Holds the optional payment status read from the "status" field, left null when that field is
 * absent.
 */
package net.quamera.customer.payments.networking.data.makingpayment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentsSummary(
    @SerializedName("status")
    val status: PaymentStatus? = null,
) : Serializable
