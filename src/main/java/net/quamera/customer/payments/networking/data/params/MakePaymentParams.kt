package net.quamera.customer.payments.networking.data.params

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.payments.networking.data.Tip
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod

/**
 * A params for single payment process.
 */
data class MakePaymentParams(

    /**
     * Appointment id on which the payment is made.
     */
    @SerializedName("appointment_id")
    val appointmentId: Int,

    /**
     * Payment method object, which determines the payment source.
     */
    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod,

    /**
     * Chosen tip data object, optional.
     */
    @SerializedName("tip")
    val tip: Tip? = null
) : Serializable
