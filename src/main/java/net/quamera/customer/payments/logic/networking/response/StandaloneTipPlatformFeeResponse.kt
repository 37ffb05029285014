/*
 * Gson-parsed reply from the platform-fee endpoint, with cx_platform_fee mapped to platformFee.
 * Every field is nullable, so callers must handle absent values.
 */
package net.quamera.customer.payments.logic.networking.response

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class StandaloneTipPlatformFeeResponse(
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("full_tip_amount")
    val fullTipAmount: Int? = null,
    @SerializedName("cx_platform_fee")
    val platformFee: Int? = null,
) : BaseResponse()
