/*
 * Constant test tag strings that identify the where screen's search field, loading and empty
 * states, current location, location items and recent locations section.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

object WhereTestTags {
    const val SEARCH = "explore_where_search"
    const val HINTS_LOADING = "explore_where_hints_loading"
    const val NO_RESULTS = "explore_where_no_results"
    const val CURRENT_LOCATION = "explore_where_current_location"
    const val LOCATION_ITEM = "explore_where_location_item"
    const val RECENT_LOCATIONS_LABEL = "explore_where_recent_locations_label"
    const val RECENT_LOCATIONS_HINT = "explore_where_recent_locations_hint"
}
