/*
 * Fixed string tags that tests use to find Home screen elements.
 */
package net.quamera.customer.features.home.impl.ui

internal object HomeTestTags {
	const val SEARCH = "home_search"
	const val CATEGORIES = "home_categories"
	const val FAVORITES = "home_favorites"
}
