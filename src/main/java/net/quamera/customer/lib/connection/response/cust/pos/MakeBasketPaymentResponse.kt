/*
 * Wraps the basket payment object the server returns under "basket_payment"; the Kotlin default
 * for the field is null.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.BasketPayment

class MakeBasketPaymentResponse(
    @SerializedName("basket_payment")
    val basketPayment: BasketPayment? = null,
) : BaseResponse()
