/*
 * Payment details of a booking, which the mapper reads to set the two payment flags on the
 * appointment.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class BookingPaymentInfoDto(
    @SerializedName("quamera_pay")
    val quameraPay: BookingQuameraPayDto? = null,

    @SerializedName("transaction_info")
    val transactionInfo: BookingTransactionInfoDto? = null,
)
