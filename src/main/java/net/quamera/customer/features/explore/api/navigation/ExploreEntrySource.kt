/*
 * Lists the places explore can be entered from, recorded as the optional entry source.
 */
package net.quamera.customer.features.explore.api.navigation

enum class ExploreEntrySource {
    EXPLORE_TAB,
    GENERIC_QUERY,
    CATEGORY_BUBBLE,
    SEASONAL_BANNER
}
