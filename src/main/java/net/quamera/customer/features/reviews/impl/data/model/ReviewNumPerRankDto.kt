/*
 * Gson maps a JSON object keyed "1" through "5" onto rank1 to rank5. Each field is a nullable Int
 * that stays null when its key is absent.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class ReviewNumPerRankDto(
	@SerializedName("1")
	val rank1: Int? = null,

	@SerializedName("2")
	val rank2: Int? = null,

	@SerializedName("3")
	val rank3: Int? = null,

	@SerializedName("4")
	val rank4: Int? = null,

	@SerializedName("5")
	val rank5: Int? = null,
)
