package net.quamera.customer.features.reviews.api.domain.model

import java.io.Serializable

data class ReviewsFilters(
	val ranks: Set<Int> = defaultRanks,
	val staffers: Set<Int> = setOf(),
) : Serializable {
	companion object {
		const val MIN_RANK = 1
		const val MAX_RANK = 5
		/**
		 * Default includes every rank from MIN_RANK to MAX_RANK: {1, 2, 3, 4, 5}.
		 */
		val defaultRanks = (MIN_RANK..MAX_RANK).toSet()
	}
}

/**
 * True when every rank is allowed and no staffer is picked, so no filter narrows the reviews.
 */
fun ReviewsFilters.isDefault(): Boolean = this == ReviewsFilters()
