/*
 * Carries a booking's payment state as parsed from JSON. The paid, refundable and auto-refund
 * flags default to false, and lateCancellationWindow is null when no window is given.
 */
package net.quamera.customer.lib.data.payments.booksypay

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.TimeInterval

data class QuameraPayPaymentInfo(
    @SerializedName("is_paid")
    val paid: Boolean = false,
    @SerializedName("refundable")
    val refundable: Boolean = false,
    @SerializedName("is_auto_refund_possible")
    val autoRefundPossible: Boolean = false,
    @SerializedName("late_cancellation_window")
    val lateCancellationWindow: TimeInterval? = null
) : Serializable
