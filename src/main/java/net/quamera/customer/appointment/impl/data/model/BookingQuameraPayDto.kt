/*
 * Gson model of one nullable flag telling whether the payment window is open.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

data class BookingQuameraPayDto(
    @SerializedName("is_payment_window_open")
    val isPaymentWindowOpen: Boolean? = null
)
