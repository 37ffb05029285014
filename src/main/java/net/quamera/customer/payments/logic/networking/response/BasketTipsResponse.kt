/*
 * Gson-mapped reply to both the read and update tip calls; it wraps a single tip result.
 */
package net.quamera.customer.payments.logic.networking.response

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.payments.logic.networking.data.BasketTipResult

class BasketTipsResponse(
    @SerializedName("result")
    val result: BasketTipResult? = null,
) : BaseResponse()
