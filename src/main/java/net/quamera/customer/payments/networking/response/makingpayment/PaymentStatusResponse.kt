/*
 * Response of the latest-payment-status call; the status key is read into a payment status, left
 * null when absent.
 */
package net.quamera.customer.payments.networking.response.makingpayment

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.payments.networking.data.makingpayment.PaymentStatus

data class PaymentStatusResponse(
    @SerializedName("status")
    val status: PaymentStatus? = null

) : BaseResponse()
