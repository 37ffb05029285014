/*
 * Reads Stripe payment methods from "payment_methods" into a nullable list; the key matches
 * PaymentMethodsResponse, but the element type differs.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.stripe.StripePaymentMethod

class StripePaymentMethodsResponse(
    @SerializedName("payment_methods")
    val paymentMethods: List<StripePaymentMethod>? = null,
) : BaseResponse()
