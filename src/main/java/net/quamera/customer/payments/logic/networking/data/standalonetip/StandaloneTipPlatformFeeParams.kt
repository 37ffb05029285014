/*
 * Request body for the standalone tip platform-fee call, serialized by Gson as amount and
 * staffer_id.
 */
package net.quamera.customer.payments.logic.networking.data.standalonetip

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StandaloneTipPlatformFeeParams(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("staffer_id")
    val stafferId: Int,
) : Serializable
