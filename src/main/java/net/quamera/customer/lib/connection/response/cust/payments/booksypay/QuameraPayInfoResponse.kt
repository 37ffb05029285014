/*
 * Gson parses the availability and payment info for one appointment into this BaseResponse
 * subtype.
 */
package net.quamera.customer.lib.connection.response.cust.payments.booksypay

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayAvailability
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayPaymentInfo

/**
 * If "appointment_id" is absent, appointmentId stays 0, so a real id of 0 cannot be told apart
 * from a missing one.
 */
data class QuameraPayInfoResponse(
    @SerializedName("appointment_id")
    val appointmentId: Int = 0,
    @SerializedName("availability_info")
    val availabilityInfo: QuameraPayAvailability? = null,
    @SerializedName("payment_info")
    val paymentInfo: QuameraPayPaymentInfo? = null
) : BaseResponse()
