/*
 * Lists payment sources; Gson reads and writes each constant by the lowercase wire name in its
 * @SerializedName.
 */
package net.quamera.customer.payments.networking.data.makingpayment

import com.google.gson.annotations.SerializedName

enum class PaymentSource {

    @SerializedName("prepayment")
    PREPAYMENT,

    @SerializedName("cancellation_fee")
    CANCELLATION_FEE,

    @SerializedName("payment")
    PAYMENT,

    @SerializedName("quamera_pay")
    QUAMERA_PAY,
}
