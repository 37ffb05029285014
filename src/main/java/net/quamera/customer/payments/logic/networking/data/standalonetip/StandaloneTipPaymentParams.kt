/*
 * Bundles appointment id, staffer id, amount and payment method into one Gson-mapped object;
 * amount is a plain Int.
 */
package net.quamera.customer.payments.logic.networking.data.standalonetip

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod

/**
 * No field has a default or is nullable, so all four values must be passed at construction.
 */
data class StandaloneTipPaymentParams(
    @SerializedName("appointment_id")
    val appointmentId: Int,

    @SerializedName("staffer_id")
    val stafferId: Int,

    @SerializedName("amount")
    val amount: Int,

    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod,
) : Serializable
