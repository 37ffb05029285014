/*
 * Names the four orders that reviews can be sorted by.
 */
package net.quamera.customer.features.reviews.api.domain.model

enum class ReviewsSorting {
	NEWEST,
	OLDEST,
	HIGHEST_RATED,
	LOWEST_RATED
}
