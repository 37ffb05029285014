/*
 * Gson model of the current club reward. Missing point counts default to 0 and the price value to
 * null.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

data class ClubCurrentRewardDto(
    @SerializedName("points") val points: Int = 0,
    @SerializedName("price_value") val priceValue: String? = null,
    @SerializedName("points_after_redeem") val pointsAfterRedeem: Int = 0,
)
