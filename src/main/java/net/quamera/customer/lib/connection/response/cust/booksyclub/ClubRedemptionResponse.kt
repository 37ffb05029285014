/*
 * Gson model for a redemption reply, with the nested gift card typed as ClubGiftCard. Every field
 * is nullable and defaults to null.
 */
package net.quamera.customer.lib.connection.response.cust.booksyclub

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

/**
 * rewardValue and createdAt are kept as raw strings and are not parsed into amounts or times.
 */
data class ClubRedemptionResponse(
    @SerializedName("redemption_id") val redemptionId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("points_used") val pointsUsed: Int? = null,
    @SerializedName("reward_value") val rewardValue: String? = null,
    @SerializedName("gift_card") val giftCard: ClubGiftCard? = null,
    @SerializedName("created_at") val createdAt: String? = null
) : BaseResponse()
