package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Compared to "quamera_gift_card" to set the gift card flag.
 */
internal data class BookingTransactionInfoDto(
    @SerializedName("payment_type_code")
    val paymentTypeCode: String? = null,
)
