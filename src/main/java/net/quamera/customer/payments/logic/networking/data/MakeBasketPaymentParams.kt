package net.quamera.customer.payments.logic.networking.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod

/**
 * Body of a basket payment: the method that pays it.
 */
data class MakeBasketPaymentParams(
    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod,
) : Serializable
