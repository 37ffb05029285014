/*
 * One labelled amount in a payment summary, with key marking the row's kind.
 */
package net.quamera.customer.payments.networking.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppointmentPaymentSummaryRow(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: Double? = null,
    @SerializedName("key")
    val key: String? = null,
) : Serializable {
    companion object {
        /**
         * AppointmentPayment matches this key to find the gift-card row.
         */
        const val KEY_GIFT_CARD = "gift_card"
        const val KEY_PAY_NOW = "pay_now"
        const val KEY_PAY_LATER = "pay_later"
    }
}
