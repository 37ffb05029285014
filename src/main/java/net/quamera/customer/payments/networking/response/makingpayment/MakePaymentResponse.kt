/*
 * Make-payment response; basket_id gives the id the basket endpoints take, null when absent.
 */
package net.quamera.customer.payments.networking.response.makingpayment

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class MakePaymentResponse(
    @SerializedName("basket_id")
    val basketId: String? = null

) : BaseResponse()
