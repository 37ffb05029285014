/*
 * Carries the boolean "result" of cancelling a basket payment, which defaults to false.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class CancelBasketPaymentResponse(
    @SerializedName("result")
    val result: Boolean = false,
) : BaseResponse()
