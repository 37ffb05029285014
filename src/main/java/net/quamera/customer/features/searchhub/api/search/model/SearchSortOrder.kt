/*
 * Sort orders, each carrying a fixed lowercase string as its value.
 */
package net.quamera.customer.features.searchhub.api.search.model

enum class SearchSortOrder(val value: String) {
    DISTANCE("distance"),
    SCORE("score"),
    TOP_RATED("top_rated"),
}
