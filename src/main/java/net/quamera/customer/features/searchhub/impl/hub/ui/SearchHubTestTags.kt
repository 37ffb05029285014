/*
 * Gathers the test tag strings for the hub's header, search fields, recent-search texts and
 * popular services.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

internal object SearchHubTestTags {
    // Header
    const val HEADER = "search_hub_what_header"

    // Search fields
    const val WHAT_SEARCH = "search_hub_what_search"
    /**
     * Each tag is a compile-time constant, and no two share a value.
     */
    const val WHERE_SEARCH = "search_hub_where_search"
    const val SEARCH_BUTTON = "search_hub_search_button"

    // Suggestions / lists
    const val RECENT_SEARCHES_LABEL = "search_hub_recent_searches_label"
    const val RECENT_SEARCHES_HINT = "search_hub_recent_searches_hint"

    // Popular content
    const val POPULAR_SERVICE = "search_hub_popular_service"
}
