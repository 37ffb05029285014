/*
 * Gson model of the next reward: its points, an optional price text, and the points still left to
 * earn.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

data class ClubNextRewardDto(
    @SerializedName("points") val points: Int = 0,
    @SerializedName("price_value") val priceValue: String? = null,
    @SerializedName("points_left_to_earn") val pointsLeftToEarn: Int = 0,
)
