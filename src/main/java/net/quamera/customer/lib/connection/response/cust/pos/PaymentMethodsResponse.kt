/*
 * Gathers a list of payment method details, a count and the promoted method for each category from
 * one response.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails

class PaymentMethodsResponse(
    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentMethodDetails>? = null,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("cx_promoted_payment_methods")
    val promotedPaymentMethods: PromotedPaymentMethods? = null,
) : BaseResponse()
