/*
 * Lists the payment type values the API sends as strings; Gson matches each constant through its
 * @SerializedName, and an unrecognised string deserializes to null.
 */
package net.quamera.customer.payments.networking.data.makingpayment

import com.google.gson.annotations.SerializedName

enum class PaymentType {
    @SerializedName("payment")
    PAYMENT,

    @SerializedName("refund")
    REFUND,

    @SerializedName("dispute")
    DISPUTE,

    @SerializedName("chargeback_reversed")
    CHARGEBACK_REVERSED,

    @SerializedName("second_chargeback")
    SECOND_CHARGEBACK,
}
