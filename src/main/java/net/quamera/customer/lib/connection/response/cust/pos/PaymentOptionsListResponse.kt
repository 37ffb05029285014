/*
 * Deserialises a nullable list of payment options from "payment_options"; as a data class it gets
 * value-based equality and copy.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOption

data class PaymentOptionsListResponse(
    @SerializedName("payment_options")
    val paymentOptions: List<PaymentOption>? = null,
) : BaseResponse()
