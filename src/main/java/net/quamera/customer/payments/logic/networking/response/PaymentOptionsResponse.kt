/*
 * Gson-mapped reply holding the list of payment options; the list is null if the payment_options
 * field is missing.
 */
package net.quamera.customer.payments.logic.networking.response

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOption

data class PaymentOptionsResponse(
    @SerializedName("payment_options")
    val paymentOptions: List<PaymentOption>? = null,
) : BaseResponse()
