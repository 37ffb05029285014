/*
 * Sorting options in which the Gson name and toString give the same key, and a leading minus marks
 * the descending variant.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

enum class ReviewsSortingDto(private val value: String) {
	@SerializedName("-created")
	NEWEST("-created"),

	@SerializedName("created")
	OLDEST("created"),

	@SerializedName("-rank")
	HIGHEST_RATED("-rank"),

	@SerializedName("rank")
	LOWEST_RATED("rank");

	/**
	 * Returns the stored key, so HIGHEST_RATED prints "-rank" and LOWEST_RATED prints "rank".
	 */
	override fun toString() = value
}
